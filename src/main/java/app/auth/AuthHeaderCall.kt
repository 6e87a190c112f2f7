package app.auth

import network.errors.ErrorMapper
import kotlin.coroutines.Continuation

internal class AuthHeaderCall(private val viewModel: AuthViewModel) : suspend () -> Any? {
    // Java builds it as a suspend lambda: the last argument is its continuation.
    constructor(viewModel: AuthViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend operator fun invoke(): Any? {
        val provider = viewModel.contextProvider.value
        val header = "Bearer " + provider.getToken()
        // A missing or null stored value becomes an empty string before the kind 0 delete call.
        val token = provider.prefs.getString("fklufjwlk234usfw", "") ?: ""
        val call = AuthTokenCall(viewModel.apiClient, header, token, 0)
        return ErrorMapper.safeCall { call() }
    }
}
