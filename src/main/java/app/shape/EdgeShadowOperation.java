/*
 * ShadowOperationHolder keeps one of these per corner and per edge, pairing the operations list
 * with the matrix that places it.
 */
package app.shape;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * The shadow of one corner or edge: its shadow operations, placed on the shape by matrix.
 */
public final class EdgeShadowOperation {
    public final ArrayList operations;
    public final Matrix matrix;

    public EdgeShadowOperation(ArrayList operations, Matrix matrix) {
        this.operations = operations;
        this.matrix = matrix;
    }
}
