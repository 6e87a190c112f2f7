package com.zalbeno.nelsetteapp.SDKUtils

import androidx.annotation.Keep

/**
 * Contact entry with name and phone number.
 */
@Keep
data class MobileContact(
    val firstName: String?,
    val lastName: String?,
    val phone: String?
)
