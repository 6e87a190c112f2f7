/*
 * Turns a shape model and a bounding rectangle into one closed Path. It walks the four corners
 * clockwise from top-right, index 0 to 3, and joins each corner to the next with an edge. A first
 * pass builds every corner path, a matrix that moves it onto its rectangle corner and rotates it
 * by a multiple of 90 degrees, and a matching edge matrix placed at the corner's end point. A
 * second pass emits each corner and then its edge, in order. Edges that overlap a neighbouring
 * corner go into a separate path that is unioned in at the end, and when a listener is given,
 * shadow operations are copied into its owner.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

import listener.ShapePathListener;

public final class ShapePathBuilder {
    /**
     * Always true, so the corner overlap test runs for every edge.
     */
    public final boolean edgeClipEnabled;
    /**
     * Corner matrices by index: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left. Edge
     * matrices share the index of the corner each edge follows.
     */
    public final Matrix[] cornerTransforms;
    public final Matrix[] edgeTransforms;
    public final CornerShapePath[] cornerPaths;
    /**
     * These scratch objects are overwritten by every call, so one instance must not build two
     * paths at the same time.
     */
    public final PointF tempPoint;
    public final Path interiorPath;
    public final Path clipRectPath;
    public final CornerShapePath edgePath;
    public final float[] pointBuffer;
    public final float[] pointBuffer2;
    public final Path edgeClipPath;
    public final Path intersectPath;

    public ShapePathBuilder() {
        this.tempPoint = new PointF();
        this.interiorPath = new Path();
        this.clipRectPath = new Path();
        this.edgePath = new CornerShapePath();
        this.pointBuffer = new float[2];
        this.pointBuffer2 = new float[2];
        this.edgeClipPath = new Path();
        this.intersectPath = new Path();
        this.edgeClipEnabled = true;
        this.cornerPaths = new CornerShapePath[4];
        this.cornerTransforms = new Matrix[4];
        this.edgeTransforms = new Matrix[4];

        for(int i = 0; i < 4; ++i) {
            this.cornerPaths[i] = new CornerShapePath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }

    }

    /**
     * Rewinds the caller's path and refills it. f is passed unchanged to each corner treatment,
     * while corner sizes are measured against rectF.
     */
    public final void appendShapePath(ShapeAppearanceModel shapeAppearanceModel, float f, RectF rectF, ShapePathListener listener, Path path) {
        path.rewind();
        Path interiorPath = this.interiorPath;
        interiorPath.rewind();
        Path clipRectPath = this.clipRectPath;
        clipRectPath.rewind();
        // clipRectPath holds the bounds used when clipping an overlapping edge.
        clipRectPath.addRect(rectF, Path.Direction.CW);

        int i;
        float[] fArr;
        for(i = 0; i < 4; ++i) {
            ShapeCallback cornerSize = this.cornerSizeAt(i, shapeAppearanceModel);
            RectangleCorner cornerTreatment = this.cornerTreatmentAt(i, shapeAppearanceModel);
            CornerShapePath cornerShapePath = this.cornerPaths[i];
            cornerTreatment.getCornerPath(cornerShapePath, f, cornerSize.getCornerSize(rectF));
            // Rotation example: i = 0 gives (1 % 4) * 90 = 90 degrees at (right, top), and i = 3
            // gives 0 degrees at (left, top).
            float n = (float)((i + 1) % 4) * 90.0F;
            this.cornerTransforms[i].reset();
            PointF pointF = this.tempPoint;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        pointF.set(rectF.right, rectF.top);
                    } else {
                        pointF.set(rectF.left, rectF.top);
                    }
                } else {
                    pointF.set(rectF.left, rectF.bottom);
                }
            } else {
                pointF.set(rectF.right, rectF.bottom);
            }

            this.cornerTransforms[i].setTranslate(pointF.x, pointF.y);
            this.cornerTransforms[i].preRotate(n);
            fArr = this.pointBuffer;
            CornerShapePath shapePath = this.cornerPaths[i];
            // The edge after corner i starts where that corner ends, so the corner's end point is
            // mapped into view space and becomes the edge matrix origin.
            fArr[0] = shapePath.endX;
            fArr[1] = shapePath.endY;
            this.cornerTransforms[i].mapPoints(fArr);
            this.edgeTransforms[i].reset();
            this.edgeTransforms[i].setTranslate(fArr[0], fArr[1]);
            this.edgeTransforms[i].preRotate(n);
        }

        // The second pass needs all four corner matrices already set, because edge i measures to
        // the start of corner (i + 1) % 4.
        for(i = 0; i < 4; ++i) {
            fArr = this.pointBuffer;
            CornerShapePath shapePath = this.cornerPaths[i];
            shapePath.getClass();
            fArr[0] = 0.0F;
            fArr[1] = shapePath.startY;
            this.cornerTransforms[i].mapPoints(fArr);
            // Only the first corner starts the contour with moveTo; every later corner uses lineTo
            // from the end of the previous edge.
            if (i == 0) {
                path.moveTo(this.pointBuffer[0], this.pointBuffer[1]);
            } else {
                path.lineTo(this.pointBuffer[0], this.pointBuffer[1]);
            }

            shapePath = this.cornerPaths[i];
            shapePath.applyToPath(this.cornerTransforms[i], path);
            if (listener != null) {
                shapePath = this.cornerPaths[i];
                Matrix matrix = this.cornerTransforms[i];
                // The listener's owner must be a ShadowOperationHolder. Corner i clears bit i, and
                // edge i later clears bit i + 4.
                ShadowOperationHolder holder = (ShadowOperationHolder) listener.owner;
                BitSet bitSet = holder.incompatibleShadowOps;
                shapePath.getClass();
                bitSet.set(i, false);
                shapePath.addConnectingShadow(shapePath.endShadowAngle);
                // The matrix and operation list are copied so that later calls reusing these
                // buffers leave the stored shadow operation unchanged.
                matrix = new Matrix(matrix);
                ArrayList operations = new ArrayList<>(shapePath.shadowOperations);
                EdgeShadowOperation operation = new EdgeShadowOperation(operations, matrix);
                holder.cornerShadowOperations[i] = operation;
            }

            int nSides = (i + 1) % 4;
            fArr = this.pointBuffer;
            shapePath = this.cornerPaths[i];
            fArr[0] = shapePath.endX;
            fArr[1] = shapePath.endY;
            this.cornerTransforms[i].mapPoints(fArr);
            fArr = this.pointBuffer2;
            shapePath = this.cornerPaths[nSides];
            shapePath.getClass();
            fArr[0] = 0.0F;
            fArr[1] = shapePath.startY;
            this.cornerTransforms[nSides].mapPoints(fArr);
            // Edge length is the distance from the end of corner i to the start of the next
            // corner, less 0.001 and floored at 0. For example, ends at (100, 8) and (100, 92)
            // give 84, so the edge is 83.999 long, and coinciding points give 0.
            float dstX = this.pointBuffer[1] - this.pointBuffer2[1];
            float dstY = this.pointBuffer[0] - this.pointBuffer2[0];
            dstX = (float)Math.hypot((double)dstX, (double)dstY);
            dstX = Math.max(dstX - 0.001F, 0.0F);
            fArr = this.pointBuffer;
            shapePath = this.cornerPaths[i];
            fArr[0] = shapePath.endX;
            fArr[1] = shapePath.endY;
            this.cornerTransforms[i].mapPoints(fArr);
            Math.abs(i != 1 && i != 3 ? rectF.centerY() - this.pointBuffer[1] : rectF.centerX() - this.pointBuffer[0]);
            shapePath = this.edgePath;
            // The edge is drawn as a straight line of that length from the origin, heading 270
            // degrees, and the edge matrix places it.
            shapePath.reset(0.0F, 270.0F, 0.0F);
            // The edge treatment is used here only for getClass, which throws NullPointerException
            // when it is null.
            this.edgeTreatmentAt(i, shapeAppearanceModel).getClass();
            shapePath.lineTo(dstX, 0.0F);
            Path edgeClipPath = this.edgeClipPath;
            edgeClipPath.reset();
            shapePath.applyToPath(this.edgeTransforms[i], edgeClipPath);
            // pathOverlapsCorner writes its intersection into edgeClipPath, so the second check
            // sees the already intersected path. The second check is skipped entirely when the
            // first returns true.
            if (this.edgeClipEnabled && (this.pathOverlapsCorner(edgeClipPath, i) || this.pathOverlapsCorner(edgeClipPath, nSides))) {
                // The edge overlaps a corner: keep only the part outside the bounds in a separate path.
                edgeClipPath.op(edgeClipPath, clipRectPath, Path.Op.DIFFERENCE);
                float[] startPoint = this.pointBuffer;
                startPoint[0] = 0.0F;
                startPoint[1] = shapePath.startY;
                this.edgeTransforms[i].mapPoints(startPoint);
                interiorPath.moveTo(this.pointBuffer[0], this.pointBuffer[1]);
                shapePath.applyToPath(this.edgeTransforms[i], interiorPath);
            } else {
                // When the edge does not overlap, it goes straight into the main path and
                // continues the contour.
                shapePath.applyToPath(this.edgeTransforms[i], path);
            }

            if (listener != null) {
                shapePath = this.edgePath;
                Matrix matrix = this.edgeTransforms[i];
                ShadowOperationHolder holder = (ShadowOperationHolder) listener.owner;
                holder.incompatibleShadowOps.set(i + 4, false);
                shapePath.addConnectingShadow(shapePath.endShadowAngle);
                matrix = new Matrix(matrix);
                ArrayList operations = new ArrayList<>(shapePath.shadowOperations);
                EdgeShadowOperation operation = new EdgeShadowOperation(operations, matrix);
                holder.edgeShadowOperations[i] = operation;
            }
        }

        // Both paths are closed, and the union runs only when some edge was diverted into
        // interiorPath.
        path.close();
        interiorPath.close();
        if (!interiorPath.isEmpty()) {
            path.op(interiorPath, Path.Op.UNION);
        }

    }

    /**
     * Places corner index with its matrix and intersects it with path; the intersection replaces
     * path's contents. Returns true whenever the resulting bounds are not empty.
     */
    public final boolean pathOverlapsCorner(Path path, int index) {
        Path path2 = this.intersectPath;
        path2.reset();
        this.cornerPaths[index].applyToPath(this.cornerTransforms[index], path2);
        RectF rectF = new RectF();
        boolean exact = true;
        path.computeBounds(rectF, exact);
        path2.computeBounds(rectF, exact);
        path.op(path2, Path.Op.INTERSECT);
        path.computeBounds(rectF, exact);
        return !rectF.isEmpty() || (double)rectF.width() > 1.0 && (double)rectF.height() > 1.0;
    }

    /**
     * Uses the same clockwise index order as appendShapePath; 0, or any value outside 1 to 3,
     * gives the top-right corner size.
     */
    private final ShapeCallback cornerSizeAt(int index, ShapeAppearanceModel shapeAppearanceModel) {
        ShapeCallback cornerSize;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    cornerSize = shapeAppearanceModel.topRightCornerSize;
                } else {
                    cornerSize = shapeAppearanceModel.topLeftCornerSize;
                }
            } else {
                cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
            }
        } else {
            cornerSize = shapeAppearanceModel.bottomRightCornerSize;
        }

        return cornerSize;
    }

    /**
     * Picks the corner treatment by the same index order, with top-right as the fallback.
     */
    private final RectangleCorner cornerTreatmentAt(int index, ShapeAppearanceModel shapeAppearanceModel) {
        RectangleCorner cornerTreatment;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    cornerTreatment = shapeAppearanceModel.topRightCorner;
                } else {
                    cornerTreatment = shapeAppearanceModel.topLeftCorner;
                }
            } else {
                cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
            }
        } else {
            cornerTreatment = shapeAppearanceModel.bottomRightCorner;
        }

        return cornerTreatment;
    }

    /**
     * Edge i runs from corner i to the next corner, so index 0 gives the right edge, between
     * top-right and bottom-right.
     */
    private final Object edgeTreatmentAt(int index, ShapeAppearanceModel shapeAppearanceModel) {
        Object edgeTreatment;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    edgeTreatment = shapeAppearanceModel.rightEdge;
                } else {
                    edgeTreatment = shapeAppearanceModel.topEdge;
                }
            } else {
                edgeTreatment = shapeAppearanceModel.leftEdge;
            }
        } else {
            edgeTreatment = shapeAppearanceModel.bottomEdge;
        }

        return edgeTreatment;
    }
}
