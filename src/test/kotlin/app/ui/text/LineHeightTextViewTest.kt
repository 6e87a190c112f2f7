/*
 * Checks that LineHeightTextView takes its line height from a text appearance applied with
 * setTextAppearance, whether the style gives the height directly or through a theme attribute, and
 * that a theme can switch this off. Each case builds a fresh view inside a ContextThemeWrapper for
 * the chosen theme.
 */
package app.ui.text

import android.app.Application
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LineHeightTextViewTest {
    // Material's test resources: 200px line heights, given directly or through a theme attribute.
    private fun lineHeight(theme: Int, style: Int): Int {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme)
        // The appearance is applied after construction, so this covers setTextAppearance itself
        // rather than attributes read when the view is created.
        return LineHeightTextView(context, null, 0).apply { setTextAppearance(context, style) }.lineHeight
    }

    @Test
    fun takesLineHeightOfTextAppearanceUnlessThemeTurnsItOff() {
        assertEquals(200, lineHeight(MaterialR.style.TestThemeWithLineHeight, MaterialR.style.TestStyleWithLineHeight))
        assertEquals(200, lineHeight(MaterialR.style.TestThemeWithLineHeight, MaterialR.style.TestStyleWithThemeLineHeightAttribute))
        // Only inequality is asserted, because this test does not fix the height left when the
        // appearance's value is ignored.
        assertNotEquals(200, lineHeight(MaterialR.style.TestThemeWithLineHeightDisabled, MaterialR.style.TestStyleWithLineHeight))
    }
}
