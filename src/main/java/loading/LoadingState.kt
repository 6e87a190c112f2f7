/*
 * Bundles a view model's loading status and its one-shot messages as LiveData, and exposes them
 * only as read-only LiveData.
 */
package loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.KoinComponentHolder
import events.Event

/**
 * The loading status and the one-shot messages of a view model, with the holder of its
 * dispatchers.
 */
class LoadingState {
    val holder: Any = KoinComponentHolder()
    private val status = MutableLiveData<state.LoadingState>()
    private val events = MutableLiveData<Event<String>>()

    fun update(command: state.LoadingState) {
        // LiveData.setValue must run on the main thread, so update and message throw when called
        // from any other thread.
        status.value = command
    }

    fun message(text: String) {
        events.value = Event(text)
    }

    fun statusLiveData(): LiveData<state.LoadingState> = status

    fun eventLiveData(): LiveData<Event<String>> = events
}
