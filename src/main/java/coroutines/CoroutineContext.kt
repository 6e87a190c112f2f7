/*
 * Models a coroutine context as an immutable set of elements keyed by Key, where a single element
 * is itself a context. Adding a context folds its elements into this one from left to right.
 */
package coroutines

/**
 * A set of [Element]s, at most one for each [Key].
 */
interface CoroutineContext {
    /**
     * The element with the given [key], or null.
     */
    operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates the elements from left to right, starting with [initial].
     */
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * The elements of this context and of [context]; an element of [context] replaces the one
     * with the same key here, and the interceptor is kept last.
     */
    operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // Removing the key left nothing behind, so the new element alone is the result.
                if (removed === EmptyCoroutineContext) element else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

    /**
     * This context without the element of [key]; this same context when there is none.
     */
    fun minusKey(key: Key<*>): CoroutineContext

    /**
     * Key of an element type.
     */
    interface Key<E : Element>

    /**
     * A single element, which is a context by itself.
     */
    interface Element : CoroutineContext {
        val key: Key<*>

        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
    }
}
