/*
 * Sends a request through an OkHttp chain with auth headers and, on a 401 reply, refreshes the
 * tokens once and retries. Tokens are read and saved through the receiver's tokenRepository. The
 * result is the retried response after a successful refresh, and the original response otherwise.
 */
package app.auth.network

import logging.Logger
import network.errors.ErrorMapper
import network.errors.AuthApi
import network.errors.Success
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal suspend fun RequestRepository.tokenRefreshContinuation(
    chain: RealInterceptorChain
): Response {

    val requestBuilder = chain.request().newBuilder()

    requestBuilder.header("Accept", "application/json")
    requestBuilder.header("X-Authorization", "YOUR_X_AUTHORIZATION_KEY")
    requestBuilder.header("Authorization", "Bearer ${tokenRepository.getToken()}")

    val response = chain.proceed(requestBuilder.build())

    if (response.code != 401) {
        return response
    }
    Logger.debug("intercepted 401 call")
    // The refresh call runs inside safeCall, which turns failures into a result instead of throwing
    val result = ErrorMapper.safeCall {
        // The refresh body comes from rememberMeManager.get().
        api.refreshToken(rememberMeManager.get())
    }
    // Any result not matched here falls through to returning the original 401 response.
    when (result) {
        is Success -> {
            val accessToken = result.data.access_token
            val refreshToken = result.data.refresh_token

            tokenRepository.saveAccessToken(accessToken)
            tokenRepository.saveRefreshToken(refreshToken)

            Logger.debug("success, adding header")

            // header() replaces the stale Authorization value, so the retry carries the token just
            // saved.
            requestBuilder.header("Authorization", "Bearer ${tokenRepository.getToken()}")

            // Closing the 401 response releases its body before the chain proceeds a second time.
            response.close()
            val response2 = chain.proceed(requestBuilder.build())
            return response2
        }
        is AuthApi -> {
            Logger.error("refreshToken failed: ${result.authMessage}")
        }
    }
    return response
}
