/*
 * Builds outlines on a 100 by 80 rectangle and checks them by turning them into a Region: square
 * corners must fill the rectangle, and 20-unit rounded corners must leave its corner pixels out.
 */
package app.shape

import android.app.Application
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import listener.ShapePathListener
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.android.material.shape.ShapeAppearanceModel as MaterialModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShapePathBuilderTest {
    private val rect = RectF(0f, 0f, 100f, 80f)
    private val rounded = MaterialModel.builder().setAllCornerSizes(20f).build()

    private fun build(model: MaterialModel, listener: ShapePathListener? = null) =
        Path().also { ShapePathBuilder().appendShapePath(ShapeAppearanceModel(model), 1f, rect, listener, it) }

    /**
     * Clipping to the rectangle turns the path into a pixel region that contains can test.
     */
    private fun region(path: Path) = Region().apply { setPath(path, Region(0, 0, 100, 80)) }

    @Test
    fun squareCornersOutlineTheRectangleAndRoundedCornersCutIntoIt() {
        val bounds = RectF()
        val square = build(MaterialModel())
        square.computeBounds(bounds, true)
        assertArrayEquals(floatArrayOf(0f, 0f, 100f, 80f), floatArrayOf(bounds.left, bounds.top, bounds.right, bounds.bottom), 0.01f)
        assertTrue(region(square).contains(1, 1))

        val cut = region(build(rounded))
        // Example: (1,1) lies about 26.9 from the corner arc's centre (20,20), beyond the radius
        // of 20, so it falls outside.
        for ((x, y) in listOf(1 to 1, 98 to 1, 98 to 78, 1 to 78)) assertFalse("$x,$y", cut.contains(x, y))
        // Edge midpoints and the centre stay inside, since rounding only trims the four corners.
        for ((x, y) in listOf(50 to 1, 98 to 40, 50 to 78, 1 to 40, 50 to 40)) assertTrue("$x,$y", cut.contains(x, y))
    }

    @Test
    fun listenerOwnerGetsEveryCornerAndEdgeShadow() {
        val holder = ShadowOperationHolder()
        // Bits 0 through 7 are set first, and building the path must clear every one of them.
        holder.incompatibleShadowOps.set(0, 8)
        build(rounded, ShapePathListener(holder))

        assertTrue(holder.incompatibleShadowOps.isEmpty)
        for (op in holder.cornerShadowOperations + holder.edgeShadowOperations) assertFalse(op.operations.isEmpty())
    }
}
