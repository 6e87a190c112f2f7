/*
 * Checks an SMS code with the server inside viewModelScope, so the call is cancelled along with
 * the view model. progressLoading drives the loading state around verifyPhone, then the result
 * fills verificationResponse and, on failure, error too.
 */
package ui.authorization.verification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestViewModel
import com.zalbeno.nelsetteapp.ui.Authorization.registration.PhoneVerificationModel
import kotlinx.coroutines.launch
import network.errors.AuthApi
import network.errors.Success
import network.errors.progressLoading

/**
 * Registration and the check of the SMS code.
 */
class SignUpViewModel(val repository: AuthUseCase) : RequestViewModel() {
    /**
     * The outcome of the last code check: the code that passed, or why it failed.
     */
    val verificationResponse = MutableLiveData<Result<PhoneVerificationModel?>>()
    /**
     * Holds the last failure message only; a success leaves it as it was.
     */
    val error = MutableLiveData<String?>()

    /**
     * Sends the code with the registration token; onVerified runs once the code has passed.
     */
    fun verifyCodeRequest(code: String, regToken: String, onVerified: () -> Unit) {
        viewModelScope.launch {
            progressLoading(false, loadingState, { verifyPhone(this@SignUpViewModel, code, regToken) }) { result ->
                when (result) {
                    is Success<*> -> {
                        // The model is rebuilt from the inputs, not read from the response.
                        verificationResponse.value = Result.success(PhoneVerificationModel(code, regToken))
                        // setValue has already notified active observers, so they hold the success
                        // before onVerified runs.
                        onVerified()
                    }
                    is AuthApi -> {
                        error.value = result.authMessage
                        verificationResponse.value = Result.failure(Exception(result.authMessage))
                    }
                }
            }
        }
    }
}
