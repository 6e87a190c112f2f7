/*
 * Gives every request view model one LoadingState, through which launchRequest reports loading and
 * messages.
 */
package app.util

import androidx.lifecycle.ViewModel
import loading.LoadingState

/**
 * A view model whose requests show their loading and messages through one holder.
 */
abstract class RequestViewModel : ViewModel() {
    val loadingState = LoadingState()
}
