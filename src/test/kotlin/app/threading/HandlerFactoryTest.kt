/*
 * Checks that HandlerFactory.createHandler returns a Handler bound to the given Looper whose
 * messages are marked asynchronous. The message's Runnable runs only once the Robolectric main
 * looper is idled, so ran is checked after idle().
 */
package app.threading

import android.app.Application
import android.os.Looper
import android.os.Message
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandlerFactoryTest {
    @Test
    fun createsHandlerOnTheLooperThatSendsAsynchronousMessages() {
        val looper = Looper.getMainLooper()
        val handler = HandlerFactory.createHandler(looper)
        var ran = false
        // Message.obtain with a Runnable makes it the message's callback, so the handler runs it
        // instead of handleMessage.
        val message = Message.obtain(handler) { ran = true }
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
        shadowOf(looper).idle()
        assertTrue(ran)
        assertSame(looper, handler.looper)
    }
}
