/*
 * Two small state machines start a suspending block with a receiver and differ only in context.
 * The restricted one demands EmptyCoroutineContext from its completion and always reports it. The
 * other hands the given context to ContinuationImpl. In each, the first invokeSuspend starts the
 * block with this object as its continuation. The second passes the resumed result through, and
 * any later call throws.
 */
package intrinsics

import coroutines.BaseContinuationImpl
import coroutines.Continuation
import coroutines.ContinuationImpl
import coroutines.CoroutineContext
import coroutines.EmptyCoroutineContext

/**
 * Runs [block] on [receiver] for a completion that only allows restricted suspension.
 */
class RestrictedReceiverContinuation(
    completion: ReceiverCoroutine,
    private val receiver: ReceiverCoroutine,
    private val block: suspend ReceiverCoroutine.() -> Any?
) : BaseContinuationImpl(completion) {
    /**
     * 0 means not started, 1 means started and waiting for the block, 2 means done.
     */
    private var label = 0

    /**
     * Rejected at construction, so no restricted coroutine ever runs with a non-empty context.
     */
    init {
        if (completion.context !== EmptyCoroutineContext) {
            throw IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext")
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * A failed result rethrows here before any work is done, in both states.
     */
    override fun invokeSuspend(result: Any?): Any? =
        when (label) {
            0 -> {
                label = 1
                Results.throwOnFailure(result)
                // Calls the block directly with the receiver and this continuation, so a block
                // that suspends later resumes this object at label 1.
                @Suppress("UNCHECKED_CAST")
                (block as Function2<ReceiverCoroutine, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            // The block's resumed value becomes the result unchanged.
            1 -> {
                label = 2
                Results.throwOnFailure(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}

/**
 * Runs [block] on [receiver] within the given [context].
 */
class ReceiverContinuation(
    completion: ReceiverCoroutine,
    context: CoroutineContext,
    private val block: suspend ReceiverCoroutine.() -> Any?,
    private val receiver: ReceiverCoroutine
) : ContinuationImpl(completion, context) {
    private var label = 0

    /**
     * Same steps as the restricted variant; only the context differs.
     */
    override fun invokeSuspend(result: Any?): Any? =
        when (label) {
            0 -> {
                label = 1
                Results.throwOnFailure(result)
                @Suppress("UNCHECKED_CAST")
                (block as Function2<ReceiverCoroutine, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                Results.throwOnFailure(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
