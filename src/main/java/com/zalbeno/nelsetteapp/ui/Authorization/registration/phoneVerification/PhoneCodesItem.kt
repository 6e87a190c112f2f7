/*
 * Pairs a code string and an id with an optional Country, and every field may be null.
 */
package com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification

import androidx.annotation.Keep

@Keep
data class PhoneCodesItem(
    val Country: Country?,
    val code: String?,
    val id: Int?
)
