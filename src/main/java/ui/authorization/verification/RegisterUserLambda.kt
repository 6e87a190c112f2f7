package ui.authorization.verification

import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm
import network.errors.ErrorMapper
import kotlin.coroutines.Continuation

suspend fun registerUser(
    viewModel: SignUpViewModel,
    form: RegistrationForm
): Any? {
    val repository = viewModel.repository
    // Passes the form unchanged; the result comes back as Any? from ErrorMapper.safeCall.
    return ErrorMapper.safeCall { repository.register(form) }
}

/**
 * registerUser as Java builds it: a suspend lambda whose last argument is its continuation.
 */
class RegisterUserLambda(
    private val viewModel: SignUpViewModel,
    private val form: RegistrationForm?,
    completion: Continuation<*>?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = registerUser(viewModel, form!!)
}
