/*
 * Sends the TokenRequest to authApi.login through a kind-0 RemoteCall wrapped in
 * ErrorMapper.safeCall.
 */
package app.auth

import network.errors.ErrorMapper
import com.zalbeno.nelsetteapp.network.TokenRequest

internal class TokenRequestCall(
    private val viewModel: AuthViewModel,
    private val request: TokenRequest
) {
    suspend operator fun invoke(): Any? {
        return ErrorMapper.safeCall { RemoteCall(0, viewModel.apiClient, request)() }
    }
}
