package app.auth

import network.errors.ErrorMapper

internal class AuthHeaderCall(private val viewModel: AuthViewModel) {
    suspend operator fun invoke(): Any? {
        val provider = viewModel.contextProvider.value
        val header = "Bearer  " + provider.authToken()
        // A missing or null stored value becomes an empty string before the kind 0 delete call.
        val token = provider.prefs.getString("fklufjwlk234usfw", "") ?: ""
        val call = AuthTokenCall(viewModel.apiClient, header, token, 0)
        return ErrorMapper.safeCall { call() }
    }
}
