/*
 * Shared coroutine dispatchers: the default pool wrapped in SchedulerDispatcher, and the IO
 * dispatcher left unwrapped.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import scheduling.SchedulerDispatcher;

public final class CoroutineDispatchers {
    public static final SchedulerDispatcher defaultDispatcher = new SchedulerDispatcher(Dispatchers.getDefault());
    public static final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
}
