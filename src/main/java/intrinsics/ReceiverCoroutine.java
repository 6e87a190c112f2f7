/*
 * Serves as both the context holder and the completion of a started coroutine, storing whatever it
 * is resumed with for the caller to read.
 */
package intrinsics;

import coroutines.Continuation;
import coroutines.CoroutineContext;

/**
 * A coroutine that is its own receiver and completion: it runs in its context and keeps the outcome
 * it is resumed with.
 */
public final class ReceiverCoroutine implements Continuation<Object> {
    private final CoroutineContext context;
    // The block's value, or a failed kotlin.Result; null until the coroutine completes.
    public Object result;

    public ReceiverCoroutine(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        // Each resume overwrites result and notifies nobody, so a block that returns null looks
        // the same as one that has not finished.
        this.result = result;
    }
}
