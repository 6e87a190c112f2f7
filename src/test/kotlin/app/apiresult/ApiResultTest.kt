/*
 * Checks under Robolectric that status exceptions format their messages as code and text, and that
 * a ready result hands its own status to a callback.
 */
package app.apiresult

import android.app.Application
import android.os.Looper
import app.ids.AppSetIds
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiResultTest {
    @Test
    fun resultsAndExceptionsCarryTheirStatus() {
        val status = Status(15, "timed out")
        assertEquals("15: timed out", StatusException(status).message)
        // A status without a message still gets the colon and space after its code.
        assertEquals("8: ", ApiException(Status(8)).message)
        assertEquals("Missing FeatureInfo{name=app_set_id, version=1}", MissingFeatureException(AppSetIds.appSetId).message)

        val result = ImmediateResult(status)
        var received: Result? = null
        result.setResultCallback { received = it }
        // The result already holds status, so forcing cancellation leaves it unchanged, as the
        // assertion below shows.
        result.forceFailureUnlessReady(Status.RESULT_CANCELED)
        // Idling the main looper runs whatever delivery was posted there before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(status, received)

        assertSame(Looper.getMainLooper(), MainExecutor.MAIN.looper)
        assertNotNull(DefaultsHolder.DEFAULT)
    }
}
