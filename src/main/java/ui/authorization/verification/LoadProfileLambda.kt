/*
 * Loads the profile from the LoginViewModel's repository through ErrorMapper.safeCall.
 */
package ui.authorization.verification

import network.errors.ErrorMapper

suspend fun loadProfile(
    dataSource: LoginViewModel
): Any? {
    val repository = dataSource.repository
    return ErrorMapper.safeCall { repository.getProfile() }
}
