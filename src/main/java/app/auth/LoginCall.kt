/*
 * Runs a kind-1 AuthTokenCall with the email and password inside ErrorMapper.safeCall and returns
 * its result.
 */
package app.auth

import network.errors.ErrorMapper

internal class LoginCall(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke(): Any? {
        return ErrorMapper.safeCall { AuthTokenCall(viewModel.apiClient, email, password, 1)() }
    }
}
