/*
 * Thin suspend wrappers over the auth API: register and verifyPhone run a RemoteCall chosen by
 * number and cast its answer to RegistrationResponse, so any other answer type throws
 * ClassCastException; getProfile always throws.
 */
package ui.authorization.verification

import app.auth.RemoteCall
import app.auth.network.AuthApi
import com.zalbeno.nelsetteapp.ui.Authorization.registration.PhoneVerificationModel
import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm
import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationResponse

/**
 * The registration calls of the API.
 */
class AuthUseCase(val authApi: AuthApi) {
    suspend fun register(form: RegistrationForm) = RemoteCall(1, this, form)() as RegistrationResponse

    suspend fun verifyPhone(model: PhoneVerificationModel) = RemoteCall(2, this, model)() as RegistrationResponse

    /**
     * The backend has no profile call: the profile is a page of the site.
     */
    suspend fun getProfile(): Nothing = throw UnsupportedOperationException("The API has no profile call")
}
