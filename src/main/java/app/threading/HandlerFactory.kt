/*
 * Builds Handlers with asynchronous messages, which sync barriers on the looper do not hold back.
 * From API 28 it calls Handler.createAsync by reflection. Earlier versions use the three-argument
 * constructor, or a plain Handler if that constructor is absent.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Wraps an async handler for the main looper; any failure is swallowed
        runCatching { HandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }

        val constructor = try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
        } catch (_: NoSuchMethodException) {
            return Handler(looper)
        }

        // The true argument marks messages as asynchronous.
        return constructor.newInstance(looper, null, true)
    }
}
