package app.shape;

import com.google.android.material.shape.CornerSize;

/**
 * The size of one corner for given bounds: Material's CornerSize.
 */
public interface ShapeCallback extends CornerSize {
}
