/*
 * Sends one auth API request chosen by kind, casting the untyped source and argument to the types
 * that request needs.
 */
package app.auth

import com.zalbeno.nelsetteapp.network.TokenRequest
import ui.authorization.verification.AuthUseCase
import com.zalbeno.nelsetteapp.ui.Authorization.registration.PhoneVerificationModel
import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm

internal class RemoteCall(
    private val kind: Int,
    private val source: Any,
    private val argument: Any
) {
    suspend operator fun invoke(): Any? {
        // Kind 0 needs an ApiClientWrapper with a TokenRequest. Kind 1 and every other value need
        // an AuthUseCase with a RegistrationForm or a PhoneVerificationModel. A mismatched pair
        // throws ClassCastException.
        return when (kind) {
            0 -> (source as ApiClientWrapper).authApi.login(argument as TokenRequest)
            1 -> (source as AuthUseCase).authApi.register(argument as RegistrationForm)
            else -> (source as AuthUseCase).authApi.verifyPhone(argument as PhoneVerificationModel)
        }
    }
}
