package ui.authorization.verification

import kotlin.coroutines.Continuation

suspend fun sendCode(
    viewModel: SignUpViewModel,
    code: String
) {
    // Not wrapped in ErrorMapper.safeCall, so any exception from resendCode reaches the caller.
    viewModel.repository.authApi.resendCode(code)
}

/**
 * sendCode as Java builds it: a suspend lambda whose last argument is its continuation.
 */
class SendCodeLambda(
    private val viewModel: SignUpViewModel,
    private val code: String,
    completion: Continuation<*>?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = sendCode(viewModel, code)
}
