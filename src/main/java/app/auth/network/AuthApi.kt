/*
 * Declares the Retrofit endpoints for registration, phone verification, login, phone codes,
 * notifications and push-token storage. Each method is a suspend call whose path is resolved
 * against the Retrofit base URL.
 */
package app.auth.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import com.zalbeno.nelsetteapp.Notifications.NotificationsResponse
import com.zalbeno.nelsetteapp.network.TokenRequest
import com.zalbeno.nelsetteapp.network.TokenResponse
import com.zalbeno.nelsetteapp.ui.Authorization.registration.PhoneVerificationModel
import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm
import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationResponse
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodes

interface AuthApi {

    @POST("api/v1/register")
    suspend fun register(@Body registrationForm: RegistrationForm): RegistrationResponse

    @POST("api/v1/register/verify-phone")
    suspend fun verifyPhone(@Body phoneVerificationModel: PhoneVerificationModel): RegistrationResponse

    @GET("api/v1/phone-codes")
    suspend fun getPhoneCodes(): PhoneCodes

    @POST("api/v1/login/token")
    suspend fun login(@Body refreshRequest: TokenRequest): TokenResponse

    /**
     * This returns Unit, so any response body is dropped. With Retrofit, a non-2xx status makes
     * the call throw HttpException.
     */
    @POST("api/v1/register/resend-code")
    suspend fun resendCode(@Query("regToken") regToken: String)

    @GET("api/v1/notifications")
    suspend fun getNotifications(): NotificationsResponse


    /**
     * Unlike the other calls, these two take the full Authorization header value as an argument
     * and send it unchanged, so the caller must include any scheme prefix. The push token goes in
     * the token query parameter.
     */
    @POST("api/v1/fcm/save-user-token")
    suspend fun saveUserToken(
        @Header("Authorization") accessToken: String,
        @Query("token") fcmToken: String
    )

    @POST("api/v1/fcm/delete-user-token")
    suspend fun deleteUserToken(
        @Header("Authorization") accessToken: String,
        @Query("token") fcmToken: String
    )
}
