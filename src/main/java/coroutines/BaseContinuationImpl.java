/*
 * Base class that compiled suspend functions extend. Subclasses keep their state between steps and
 * implement invokeSuspend, while ContinuationImpl supplies getContext.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of a coroutine's state machine: resumeWith runs the next step invokeSuspend and hands its
 * outcome to completion.
 */
public abstract class BaseContinuationImpl implements Continuation<Object> {
    public final Continuation<Object> completion;

    public BaseContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    /**
     * Returns the step's value, or COROUTINE_SUSPENDED when the step paused; result is the outcome
     * of the previous step.
     */
    public abstract Object invokeSuspend(Object result);

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = this.invokeSuspend(result);
            // A suspended step is resumed later by whoever it handed this continuation to.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable t) {
            // A step that throws ends the coroutine with a failed result.
            outcome = ResultKt.createFailure(t);
        }

        // Runs once per finished step, with either the value or the wrapped failure.
        this.completion.resumeWith(outcome);
    }
}
