/*
 * Declares the one Retrofit call that trades a refresh request for a fresh TokenResponse.
 */
package app.auth.network

import retrofit2.http.Body
import retrofit2.http.POST
import com.zalbeno.nelsetteapp.network.TokenRefreshRequest
import com.zalbeno.nelsetteapp.network.TokenResponse

interface TokenRefreshApi {

    @POST("api/v1/login/token/refresh")
    suspend fun refreshToken(@Body refreshRequest: TokenRefreshRequest): TokenResponse
}
