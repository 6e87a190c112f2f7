/*
 * Reads a Material ShapeAppearanceModel once, at construction, into plain fields. Each corner
 * treatment is wrapped in a RectangleCorner. Each corner size becomes a ShapeCallback through a
 * method reference to its getCornerSize. The four edge treatments are kept as they are.
 */
package app.shape;

import com.google.android.material.shape.EdgeTreatment;

/**
 * The corners and edges of a rectangle as ShapePathBuilder reads them, taken from a Material
 * shape appearance, which also supplies the defaults.
 */
public final class ShapeAppearanceModel {
    public final RectangleCorner topLeftCorner;
    public final RectangleCorner topRightCorner;
    public final RectangleCorner bottomRightCorner;
    public final RectangleCorner bottomLeftCorner;
    public final ShapeCallback topLeftCornerSize;
    public final ShapeCallback topRightCornerSize;
    public final ShapeCallback bottomRightCornerSize;
    public final ShapeCallback bottomLeftCornerSize;
    public final EdgeTreatment topEdge;
    public final EdgeTreatment rightEdge;
    public final EdgeTreatment bottomEdge;
    public final EdgeTreatment leftEdge;

    public ShapeAppearanceModel(com.google.android.material.shape.ShapeAppearanceModel model) {
        this.topLeftCorner = new RectangleCorner(model.getTopLeftCorner());
        this.topRightCorner = new RectangleCorner(model.getTopRightCorner());
        this.bottomRightCorner = new RectangleCorner(model.getBottomRightCorner());
        this.bottomLeftCorner = new RectangleCorner(model.getBottomLeftCorner());
        // The method reference binds the CornerSize returned at this moment. The lambda conversion
        // works because ShapeCallback adds no abstract method to CornerSize's single
        // getCornerSize.
        this.topLeftCornerSize = model.getTopLeftCornerSize()::getCornerSize;
        this.topRightCornerSize = model.getTopRightCornerSize()::getCornerSize;
        this.bottomRightCornerSize = model.getBottomRightCornerSize()::getCornerSize;
        this.bottomLeftCornerSize = model.getBottomLeftCornerSize()::getCornerSize;
        this.topEdge = model.getTopEdge();
        this.rightEdge = model.getRightEdge();
        this.bottomEdge = model.getBottomEdge();
        this.leftEdge = model.getLeftEdge();
    }
}
