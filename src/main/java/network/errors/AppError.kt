/*
 * Two outcomes of a guarded call: Success carries the value, AuthApi the failure.
 */
package network.errors

/**
 * The result of ErrorMapper.safeCall: the block's value, or the message and code of its failure.
 */
sealed class AppError<out T>

data class Success<out T>(val data: T) : AppError<T>()

data class AuthApi(val authMessage: String, val code: Int) : AppError<Nothing>()
