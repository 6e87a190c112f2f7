/*
 * Clears the session by writing empty access and refresh tokens through the view model's lazily
 * injected AppContextProvider. After that, getToken reads empty, the same as when no token is
 * stored.
 */
package auth

import app.auth.AuthViewModel
import kotlin.coroutines.Continuation

/**
 * Runs once the push token is off the server: the session's tokens are dropped. Java builds it
 * as a suspend lambda, the last argument being its continuation.
 */
class SignOutResultCall(private val viewModel: AuthViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        val provider = viewModel.contextProvider.value
        provider.saveAccessToken("")
        provider.saveRefreshToken("")
    }
}
