/*
 * Immutable value with client credentials, grant type, scope, username and password; every field
 * is required.
 */
package com.zalbeno.nelsetteapp.ui.Authorization.registration

import androidx.annotation.Keep

@Keep
data class AuthorizationForm(
    val client_id: String,
    val client_secret: String,
    val grant_type: String,
    val password: String,
    val scope: String,
    val username: String
)
