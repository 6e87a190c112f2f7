/*
 * Immutable registration result: a success flag, url, username and regToken, all required and
 * non-null.
 */
package com.zalbeno.nelsetteapp.ui.Authorization.registration

import androidx.annotation.Keep

@Keep
data class RegistrationResponse(
    val success: Boolean,
    val url: String,
    val username: String,
    val regToken: String
)
