/*
 * Wraps one Material CornerTreatment and fixes the angle it draws at to 90 degrees. The path,
 * interpolation and size pass through unchanged. ShapeAppearanceModel builds one for each corner.
 */
package app.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * A corner treatment: draws one corner through a Material corner treatment.
 */
public class RectangleCorner {
    public final CornerTreatment treatment;

    public RectangleCorner(CornerTreatment treatment) {
        this.treatment = treatment;
    }

    /**
     * Every corner of a rectangle is a 90 degree corner.
     */
    public final void getCornerPath(ShapePath path, float interpolation, float size) {
        this.treatment.getCornerPath(path, 90.0F, interpolation, size);
    }
}
