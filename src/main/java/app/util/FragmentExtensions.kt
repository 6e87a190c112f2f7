/*
 * Gives Java callers static helpers under the FragmentExtensions name. launchRequest is the path
 * every AuthViewModel request takes. It launches in viewModelScope and lets progressLoading show
 * the loading state around the body. It then sorts the outcome into onSuccess or a message.
 * replaceFragment requires the context to be a MainActivity, since it casts to one.
 */
@file:JvmName("FragmentExtensions")

package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.zalbeno.nelsetteapp.MainActivity
import kotlinx.coroutines.launch
import navigation.TransitionType
import network.errors.AuthApi
import network.errors.Success
import network.errors.progressLoading

/**
 * Opens a screen in the activity's container. The trailing int of the Java calls is Kotlin's
 * default-argument mask.
 */
fun replaceFragment(context: Context?, fragment: Fragment, transition: TransitionType?, addToBackStack: Boolean, mask: Int) {
    (context as MainActivity).replaceFragment(fragment, transition?.direction, addToBackStack)
}

/**
 * Runs a request in the view model's scope, with its loading shown. A failure mapped by
 * ErrorMapper becomes the view model's message; a value goes to onSuccess.
 */
fun launchRequest(viewModel: RequestViewModel, body: suspend () -> Any?, onSuccess: (suspend (Any?) -> Unit)?, mask: Int) {
    viewModel.viewModelScope.launch {
        // Success is unwrapped to its data, and an AuthApi error becomes a message on the loading
        // holder. Any other result goes to onSuccess as it is. With a null onSuccess, results are
        // dropped.
        progressLoading(false, viewModel.loadingState, { body() }) { result ->
            when (result) {
                is Success<*> -> onSuccess?.invoke(result.data)
                is AuthApi -> viewModel.loadingState.message(result.authMessage)
                else -> onSuccess?.invoke(result)
            }
        }
    }
}

fun hideKeyboard(activity: Activity, fragment: Fragment) {
    // Without a view there is no window token, so nothing is done.
    val view = fragment.view ?: return
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
