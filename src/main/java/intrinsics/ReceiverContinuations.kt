package intrinsics

import O4.a_2
import coroutines.Continuation
import coroutines.CoroutineContext
import coroutines.EmptyCoroutineContext

/**
 * Runs [block] on [receiver] for a completion that only allows restricted suspension.
 */
class RestrictedReceiverContinuation(
    completion: a_2,
    private val receiver: a_2,
    private val block: suspend a_2.() -> Any?
) : p3.a_2(completion) {
    private var label = 0

    /**
     * A restricted completion must carry EmptyCoroutineContext; any other context throws at
     * construction.
     */
    init {
        if (completion.c !== EmptyCoroutineContext) {
            throw IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext")
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Two-step state machine: label 0 starts the block, label 1 delivers the block's final result
     * after a suspension, and any further call throws.
     */
    override fun e(result: Any?): Any? =
        when (label) {
            0 -> {
                // The label is advanced before invoking so a resumption during the call goes to
                // the next state.
                label = 1
                c1.g.j0(result)
                // At runtime a suspend lambda with a receiver is a Function2 of receiver and
                // continuation.
                @Suppress("UNCHECKED_CAST")
                (block as Function2<a_2, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                c1.g.j0(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}

/**
 * Runs [block] on [receiver] within the given [context].
 */
class ReceiverContinuation(
    completion: a_2,
    context: CoroutineContext,
    private val block: suspend a_2.() -> Any?,
    private val receiver: a_2
) : p3.c_2(completion, context) {
    private var label = 0

    /**
     * Same state machine as RestrictedReceiverContinuation, but running in the given context.
     */
    override fun e(result: Any?): Any? =
        when (label) {
            0 -> {
                label = 1
                c1.g.j0(result)
                @Suppress("UNCHECKED_CAST")
                (block as Function2<a_2, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                c1.g.j0(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
