/*
 * Plain holder for five String fields, including expires_in, which is kept as text rather than a
 * number.
 */
package com.zalbeno.nelsetteapp.network

import androidx.annotation.Keep

@Keep
data class TokenResponse(
    val access_token: String,
    val expires_in: String,
    val refresh_token: String,
    val token_type: String,
    val url: String
)
