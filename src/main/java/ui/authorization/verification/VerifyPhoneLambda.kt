/*
 * Wraps the phone number and code in a PhoneVerificationModel and sends it to the
 * SignUpViewModel's repository through ErrorMapper.safeCall.
 */
package ui.authorization.verification

import com.zalbeno.nelsetteapp.ui.Authorization.registration.PhoneVerificationModel
import network.errors.ErrorMapper

suspend fun verifyPhone(
    viewModel: SignUpViewModel,
    phone: String,
    code: String
): Any? {
    val model = PhoneVerificationModel(phone, code)
    val repository = viewModel.repository
    return ErrorMapper.safeCall { repository.verifyPhone(model) }
}
