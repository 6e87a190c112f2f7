/*
 * Adapts a plain callback to a suspend function of one argument: invoke casts its argument to
 * RegistrationResponse and passes it on, discarding what the callback returns.
 */
package ui.authorization.verification

import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationResponse
import kotlin.coroutines.Continuation

/**
 * Hands the registration response to the callback; Java builds it as a suspend lambda whose last
 * argument is its continuation.
 */
class RegisterUserCallbackLambda(
    private val viewModel: SignUpViewModel,
    private val callback: (RegistrationResponse) -> Any?,
    completion: Continuation<*>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        callback(result as RegistrationResponse)
    }
}
