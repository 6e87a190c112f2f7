package app.auth.network

import retrofit2.http.GET
import com.zalbeno.nelsetteapp.network.TokenRefreshRequest
import com.zalbeno.nelsetteapp.network.TokenResponse

/**
 * Exchanges a refresh request for a TokenResponse carrying new access and refresh tokens.
 */
interface TokenRefreshApi {

    @GET("api/v1/login/token/refresh")
    suspend fun refreshToken(refreshRequest: TokenRefreshRequest): TokenResponse
}
