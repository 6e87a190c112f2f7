/*
 * Checks the app's receiver continuations. They run a suspend block with a ReceiverCoroutine as
 * its receiver and store the block's outcome in that coroutine's result. The restricted kind
 * completes as soon as the block returns a value. The other kind waits while the block returns
 * COROUTINE_SUSPENDED, and it completes when the continuation it handed to the block is resumed.
 */
package intrinsics

import coroutines.Continuation
import coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ReceiverContinuationsTest {
    // The continuations hand the block the app's own Continuation, so the block is a plain
    // function of receiver and continuation, as a compiled suspend lambda is.
    @Suppress("UNCHECKED_CAST")
    private fun block(body: (ReceiverCoroutine, Continuation<Any?>) -> Any?) = body as suspend ReceiverCoroutine.() -> Any?

    @Test
    fun restrictedContinuationRunsTheBlockOnItsReceiverToCompletion() {
        val coroutine = ReceiverCoroutine(EmptyCoroutineContext)
        RestrictedReceiverContinuation(coroutine, coroutine, block { receiver, _ -> receiver }).resumeWith(Unit)
        // The block returned its receiver, so the stored result is the coroutine itself.
        assertSame(coroutine, coroutine.result)
    }

    @Test
    fun suspendedBlockCompletesWhenResumedAndThenFailsOnAnotherResume() {
        val coroutine = ReceiverCoroutine(EmptyCoroutineContext)
        var resume: Continuation<Any?>? = null
        val continuation = ReceiverContinuation(coroutine, EmptyCoroutineContext, block { _, cont -> resume = cont; COROUTINE_SUSPENDED }, coroutine)

        continuation.resumeWith(Unit)
        // The block suspended, so nothing is stored until the captured continuation is resumed.
        assertNull(coroutine.result)
        resume!!.resumeWith("done")
        assertEquals("done", coroutine.result)

        // Resuming the finished continuation again stores a failure, which throwOnFailure raises
        // as an IllegalStateException.
        continuation.resumeWith(Unit)
        assertThrows(IllegalStateException::class.java) { Results.throwOnFailure(coroutine.result) }
    }
}
