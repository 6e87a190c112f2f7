package ui.authorization.verification

import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm
import network.errors.ErrorMapper

suspend fun registerUser(
    viewModel: SignUpViewModel,
    form: RegistrationForm
): Any? {
    val repository = viewModel.repository
    // Passes the form unchanged; the result comes back as Any? from ErrorMapper.safeCall.
    return ErrorMapper.safeCall { repository.register(form) }
}
