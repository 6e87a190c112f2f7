package p3;

import coroutines.Continuation;
import coroutines.CoroutineContext;

/**
 * A state machine that runs in the given context.
 */
public abstract class c_2 extends a_2 {
    private final CoroutineContext context;

    public c_2(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }
}
