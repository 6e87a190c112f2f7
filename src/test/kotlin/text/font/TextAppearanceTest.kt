/*
 * Checks that TextAppearance, built from a Material text appearance style under a Material theme,
 * copies the text size, letter spacing, colour and typeface onto a TextPaint. It also checks that
 * the font is reported through the callback, and that fake bold is used only when the typeface it
 * gets is not already bold.
 */
package text.font

import android.app.Application
import android.graphics.Typeface
import android.text.TextPaint
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import common.CallbackBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextAppearanceTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
    // 20sp, bold, sans-serif-medium, letter spacing 0.0125, primary text colour
    private val appearance = TextAppearance(context, MaterialR.style.Base_TextAppearance_MaterialComponents_Headline6)

    @Test
    fun appliesStyleToPaintAndReportsFontAtOnce() {
        val paint = TextPaint()
        val loaded = mutableListOf<Pair<Typeface, Boolean>>()
        appearance.applyToPaint(context, paint, object : CallbackBase() {
            override fun onFontLoaded(typeface: Typeface, synchronous: Boolean) { loaded += typeface to synchronous }
            override fun onFontFailed(reason: Int) = throw AssertionError(reason)
        })

        // The size is in sp, so it is multiplied by scaledDensity. For example, 20sp at a
        // scaledDensity of 2 gives 40px.
        assertEquals(20f * context.resources.displayMetrics.scaledDensity, paint.textSize, 0.01f)
        assertEquals(0.0125f, paint.letterSpacing, 1e-6f)
        assertEquals(appearance.textColor!!.defaultColor, paint.color)
        // The font is reported exactly once, synchronously, and it is the typeface the paint ends
        // up with.
        assertEquals(listOf(paint.typeface to true), loaded)
    }

    @Test
    fun fakesOnlyTheBoldThatTheTypefaceLacks() {
        // Robolectric's legacy Paint does not keep the fake bold flag, so the paint records it.
        val fakeBold = mutableListOf<Boolean>()
        val paint = object : TextPaint() {
            override fun setFakeBoldText(fakeBoldText: Boolean) { fakeBold += fakeBoldText }
        }
        // The style asks for bold. On DEFAULT, which is not bold, fake bold is switched on. On
        // DEFAULT_BOLD it is switched off.
        appearance.applyStyleToPaint(context, paint, Typeface.DEFAULT)
        appearance.applyStyleToPaint(context, paint, Typeface.DEFAULT_BOLD)
        assertEquals(listOf(true, false), fakeBold)
        // The style asks for no italic, so no skew is applied.
        assertEquals(0f, paint.textSkewX, 0f)
    }
}
