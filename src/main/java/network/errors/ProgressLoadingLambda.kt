package network.errors

import app.di.KoinComponentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import loading.LoadingState
import state.LoadingState as LoadingCommand

suspend fun <R : Any> progressLoading(
    isSilent: Boolean,
    loadingState: LoadingState,
    body: suspend CoroutineScope.() -> R?,
    onSuccess: (suspend (R) -> Unit)?): Unit =
    coroutineScope {
        // Silent calls neither show nor hide loading.
        if(!isSilent) loadingState.update(LoadingCommand.SHOW_LOADING)
        try {
            // body runs in the context provided lazily by the holder
            val contextCor = (loadingState.holder as KoinComponentHolder).ioLazy.value
            val result = withContext(contextCor, body)
            // A null result skips onSuccess.
            if(result != null) onSuccess?.invoke(result)
        } finally {
            // Hidden also when the body or onSuccess throws or the call is cancelled.
            if(!isSilent) loadingState.update(LoadingCommand.HIDE_LOADING)
        }
    }
