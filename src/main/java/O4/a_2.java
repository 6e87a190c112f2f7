package O4;

import coroutines.Continuation;
import coroutines.CoroutineContext;

/**
 * A coroutine that is its own receiver and completion: it runs in context c and keeps the outcome
 * it is resumed with.
 */
public final class a_2 implements Continuation<Object> {
    public final CoroutineContext c;
    // The block's value, or a failed kotlin.Result; null until the coroutine completes.
    public Object result;

    public a_2(CoroutineContext c) {
        this.c = c;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.c;
    }

    @Override
    public final void resumeWith(Object result) {
        this.result = result;
    }
}
