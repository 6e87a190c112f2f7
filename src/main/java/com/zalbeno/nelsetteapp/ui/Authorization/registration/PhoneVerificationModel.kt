/*
 * Immutable pair of a verification code and a regToken, both strings.
 */
package com.zalbeno.nelsetteapp.ui.Authorization.registration

import androidx.annotation.Keep

@Keep
data class PhoneVerificationModel(
    val code: String,
    val regToken: String
)
