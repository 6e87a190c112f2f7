/*
 * Hands a value to its first reader only.
 */
package events

/**
 * A value that is handed out once, so that a message is not shown again after a configuration
 * change.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }
}
