/*
 * Holds one country's details with every field nullable; full_locale_name is typed Any?, so it
 * accepts a value of any type.
 */
package com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification

import androidx.annotation.Keep

@Keep
data class Country(
    val country_code: String?,
    val flag_img_path: String?,
    val full_locale_name: Any?,
    val id: Int?,
    val lat: String?,
    val lng: String?,
    val locale_name: String?,
    val name: String?
)
