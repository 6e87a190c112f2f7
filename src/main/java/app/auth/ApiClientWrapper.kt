/*
 * Holds the AuthApi that AuthViewModel sends its resend-code request through.
 */
package app.auth

import app.auth.network.AuthApi

class ApiClientWrapper(val authApi: AuthApi)
