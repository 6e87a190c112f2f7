/*
 * Starts the login screen's requests through launchRequest, which runs them in viewModelScope with
 * the shared loading holder. A successful login is posted to state. AuthObserver receives it there
 * and then calls authorize with the new token. resendCode reads the registration token from the
 * preferences.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.util.RequestViewModel
import app.util.launchRequest
import appcontext.AppContextProvider
import com.zalbeno.nelsetteapp.network.TokenRequest
import com.zalbeno.nelsetteapp.network.TokenResponse
import network.errors.ErrorMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Login, the push token on the server, and the session store.
 */
class AuthViewModel(val apiClient: ApiClientWrapper) : RequestViewModel(), KoinComponent {
    val contextProvider = inject<AppContextProvider>()

    /**
     * The loading status and messages that the login screen observes.
     */
    val repository = loadingState

    /**
     * The tokens of the last successful login.
     */
    val state = MutableLiveData<TokenResponse>()

    /**
     * The result is cast to TokenResponse and set on state, and TokenRequestCall builds the
     * request itself.
     */
    fun login(request: TokenRequest) =
        launchRequest(this, { TokenRequestCall(this, request)() }, { state.value = it as TokenResponse }, 0)

    /**
     * Saves the push token on the server under the given Authorization value.
     */
    fun authorize(authorization: String, pushToken: String) =
        launchRequest(this, { LoginCall(this, authorization, pushToken)() }, null, 0)

    /**
     * Asks for a new code for the registration token that was stored last.
     */
    fun resendCode() {
        // An absent registration token is sent as an empty string.
        val regToken = contextProvider.value.prefs.getString("ffasf683uhw72bjhf", "") ?: ""
        launchRequest(this, { ErrorMapper.safeCall { apiClient.authApi.resendCode(regToken) } }, null, 0)
    }
}
