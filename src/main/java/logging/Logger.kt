/*
 * Forwards info, debug and error messages to Timber, and can be called statically from Java.
 */
package logging

import timber.log.Timber

object Logger {
    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)
}
