package ui.authorization.verification

suspend fun sendCode(
    viewModel: SignUpViewModel,
    code: String
) {
    // Not wrapped in ErrorMapper.safeCall, so any exception from confirmSignUp reaches the caller.
    viewModel.repository.api.confirmSignUp(code)
}
