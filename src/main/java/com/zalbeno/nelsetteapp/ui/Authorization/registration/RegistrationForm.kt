/*
 * Mutable registration data whose defaults let it start empty and be filled in field by field;
 * appHash comes preset.
 */
package com.zalbeno.nelsetteapp.ui.Authorization.registration

import androidx.annotation.Keep

@Keep
data class RegistrationForm(
    var firstname: String = "",
    var lastname: String = "",
    var password: String = "",
    var phoneCodeId: Int = 0,
    var phoneNum: String = "",
    var appHash: String = "abc123edf"
)
