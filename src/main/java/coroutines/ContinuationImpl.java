/*
 * Gives a state machine a fixed coroutine context, set once at construction and returned by every
 * getContext call.
 */
package coroutines;

/**
 * A state machine that runs in the given context.
 */
public abstract class ContinuationImpl extends BaseContinuationImpl {
    private final CoroutineContext context;

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }
}
