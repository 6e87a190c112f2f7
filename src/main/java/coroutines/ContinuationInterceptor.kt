/*
 * Marks the dispatcher element of a coroutine context, which is looked up by its Key companion.
 */
package coroutines

/**
 * The element that decides where continuations run; kept last in a combined context.
 */
interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>
}
