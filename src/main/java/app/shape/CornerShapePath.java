/*
 * Extends ShapePath so that a caller can read its shadow operations and close each corner or edge
 * with a connecting arc. The reflected field and method are looked up once, in the static block,
 * and every instance reuses them.
 */
package app.shape;

import com.google.android.material.shape.ShapePath;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The outline of one corner or edge: Material's ShapePath. Its shadow operations and the arc that
 * joins them to the end angle are private there, so they are reached by reflection.
 */
public final class CornerShapePath extends ShapePath {
    private static final Field SHADOW_OPERATIONS;
    private static final Method ADD_CONNECTING_SHADOW;

    static {
        // A failed lookup stops the class from loading with ExceptionInInitializerError, so no
        // instance exists without both members.
        try {
            SHADOW_OPERATIONS = ShapePath.class.getDeclaredField("shadowCompatOperations");
            SHADOW_OPERATIONS.setAccessible(true);
            ADD_CONNECTING_SHADOW = ShapePath.class.getDeclaredMethod("addConnectingShadowIfNecessary", float.class);
            ADD_CONNECTING_SHADOW.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * ShapePath's own list: every reset clears it and every line or arc adds to it.
     */
    public final List<?> shadowOperations;

    public CornerShapePath() {
        try {
            // The list is read after ShapePath's constructor has run, so it already exists when
            // its reference is taken.
            this.shadowOperations = (List<?>) SHADOW_OPERATIONS.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Corner and edge paths always start at x 0.
     */
    public final void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        // For example, reset(5, 180, 90) is the full reset at (0, 5) with a shadow start angle of
        // 180 and a sweep of 90.
        this.reset(0.0F, startY, shadowStartAngle, shadowSweepAngle);
    }

    public final void addConnectingShadow(float angle) {
        try {
            ADD_CONNECTING_SHADOW.invoke(this, angle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
