/*
 * Holds one coroutine dispatcher in a final field, set once by the constructor.
 */
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

// The shared pool that the default dispatcher schedules on.
public final class SchedulerDispatcher {
    public final CoroutineDispatcher dispatcher;

    public SchedulerDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
