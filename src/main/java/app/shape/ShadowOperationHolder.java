/*
 * Holds fixed arrays of four corner shadows and four edge shadows. An eight-bit set flags which of
 * them are incompatible.
 */
package app.shape;

import java.util.BitSet;

/**
 * Keeps the shadow of each corner and edge of the last built path.
 */
public final class ShadowOperationHolder {
    // Bits 0 to 3 are the corners, 4 to 7 the edges.
    public final BitSet incompatibleShadowOps = new BitSet(8);
    public final EdgeShadowOperation[] cornerShadowOperations = new EdgeShadowOperation[4];
    public final EdgeShadowOperation[] edgeShadowOperations = new EdgeShadowOperation[4];
}
