package app.threading

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * A coroutine dispatcher that runs on [handler]'s looper; kotlinx-coroutines-android does the work.
 */
fun HandlerWrapper(handler: Handler): HandlerDispatcher = handler.asCoroutineDispatcher()
