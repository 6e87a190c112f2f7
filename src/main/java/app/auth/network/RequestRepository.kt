/*
 * Works as an OkHttp interceptor. Each call blocks its calling thread in runBlocking on
 * tokenRefreshContinuation, which receives the chain cast to RealInterceptorChain.
 * rememberMeManager reads the stored refresh token again each time it is asked and builds a new
 * request from it.
 */
package app.auth.network

import appcontext.AppContextProvider
import com.zalbeno.nelsetteapp.network.TokenRefreshRequest
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Adds the session's headers to every request of the API client and answers a 401 with one
 * token refresh (tokenRefreshContinuation).
 */
class RequestRepository(
    val api: TokenRefreshApi,
    val tokenRepository: AppContextProvider
) : Interceptor {
    /**
     * The refresh request for the stored refresh token.
     */
    val rememberMeManager = Provider { TokenRefreshRequest(tokenRepository.refreshToken) }

    override fun intercept(chain: Interceptor.Chain): Response =
        runBlocking { tokenRefreshContinuation(chain as RealInterceptorChain) }
}
