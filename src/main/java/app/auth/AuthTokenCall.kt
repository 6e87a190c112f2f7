/*
 * Sends one token request through the wrapped auth API. Kind 0 deletes the user token, and any
 * other kind saves it.
 */
package app.auth

internal class AuthTokenCall(
    private val source: ApiClientWrapper,
    private val header: String,
    private val extra: String,
    private val kind: Int
) {
    suspend operator fun invoke() {
        if (kind == 0) {
            source.authApi.deleteUserToken(header, extra)
        } else {
            source.authApi.saveUserToken(header, extra)
        }
    }
}
