package com.zalbeno.nelsetteapp.network

import androidx.annotation.Keep

/**
 * Request body для обновления access token.
 */
@Keep
data class TokenRefreshRequest(
    val refresh_token: String
)
