/*
 * Groups predicates that test an error body by HTTP status: each constant's NORMAL is the function
 * AppModuleFunction builds for its kind number, cast to take an ErrorResponse.
 */
package network.errors

import app.di.AppModuleFunction
import com.zalbeno.nelsetteapp.network.ErrorResponse

@Suppress("UNCHECKED_CAST")
private fun condition(kind: Int) = AppModuleFunction(kind) as (ErrorResponse) -> Boolean

/**
 * Tests of a 500 error body.
 */
enum class InternalErrorCodes(val NORMAL: (ErrorResponse) -> Boolean) {
    SESSION_BLOCKED(condition(3)),
    SERVER_ERROR(condition(4))
}

/**
 * Tests of a 403 error body.
 */
enum class ForbiddenErrorCodes(val NORMAL: (ErrorResponse) -> Boolean) {
    PASSWORD_REQUIRED(condition(5))
}
