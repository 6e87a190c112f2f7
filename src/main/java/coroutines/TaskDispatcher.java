package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The type Koin registers the "main" and "io" coroutine dispatchers under.
 */
public abstract class TaskDispatcher extends CoroutineDispatcher {
}
