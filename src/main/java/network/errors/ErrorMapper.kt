/*
 * safeCall runs a suspending block and turns its outcome into a value: either the result wrapped
 * in Success, or AuthApi carrying a user message and a code. HTTP failures are mapped by status
 * code, and several branches read the error body text and pass it to ErrorResponse to match or
 * format it. Timeout, TLS, JSON, end-of-stream and connection failures get fixed messages with
 * code 0, meaning no HTTP status. Each caught exception is logged before mapping.
 */
package network.errors

import com.zalbeno.nelsetteapp.network.ErrorResponse
import com.google.gson.JsonParseException
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import timber.log.Timber
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

object ErrorMapper {

    /**
     * Only Exception subclasses are mapped to AuthApi; other Throwables, and the cancellation of
     * the calling coroutine, propagate to the caller.
     */
    suspend fun <T> safeCall(block: suspend () -> T): AppError<T> {
        return try {
            // coroutineScope rethrows whatever the block throws, so it reaches the catch clauses
            // below.
            coroutineScope { Success(block()) }
        } catch (exception: CancellationException) {
            // Must come before the Exception clause, since CancellationException is itself an
            // Exception and would otherwise be turned into an error value.
            throw exception
        } catch (exception: Exception) {
            Timber.d(exception) // log stacktrace for debugging

            when (exception) {

                is HttpException -> {  // most common error codes mapping
                    val code = exception.code()  // HTTP status code
                    val body = exception.response()  // response whose error body is read below
                    // The code passed on is the HTTP status, except in two 500 cases below.
                    when (code) {

                        401 -> {
                            Timber.w("User not authorized, exiting application")
                            // An error body can be read only once. Each branch reads it at most
                            // once, and a missing response or body becomes an empty string.
                            val text = body?.errorBody()?.string().orEmpty()
                            AuthApi(
                                authMessage = ErrorResponse.print(text, "Не авторизованн"),
                                code = code
                            )
                        }

                        403 -> {    //403Forbidden
                            val text = body?.errorBody()?.string().orEmpty()
                            // A forbidden response whose body matches the password code gets its
                            // own message. Any other 403 gets the generic denial.
                            if (ErrorResponse.matches(
                                    text,
                                    ForbiddenErrorCodes.PASSWORD_REQUIRED.NORMAL
                                )
                            ) {
                                AuthApi(
                                    authMessage = "Старый пароль запрещен",
                                    code = code
                                )
                            } else {
                                Timber.w("Access denied")
                                AuthApi(
                                    authMessage = "Доступ запрещенн",
                                    code = code
                                )
                            }
                        }

                        // 419 and 420 never read the body, so their messages are fixed.
                        419 -> {
                            Timber.w("User's account is blocked, exiting application")
                            AuthApi(
                                authMessage = "Аккаунт заблокирован",
                                code = code
                            )
                        }

                        420 -> {
                            Timber.w("User's token has expired, exiting application")
                            AuthApi(
                                authMessage = "Не авторизованн",
                                code = code
                            )
                        }

                        500 -> {
                            val text = body?.errorBody()?.string().orEmpty()
                            Timber.d("Internal server error:\n$text")
                            // A session-blocked or server-error body is reported with code 419,
                            // not 500. Callers branching on the code therefore treat it like 419.
                            // Any other 500 keeps code 500.
                            if (ErrorResponse.matches(text, InternalErrorCodes.SESSION_BLOCKED.NORMAL))
                                AuthApi(
                                    authMessage = "Сессия заблокированна",
                                    code = 419
                                )
                            else if (ErrorResponse.matches(text, InternalErrorCodes.SERVER_ERROR.NORMAL))
                                // The message is built from the body text, with the fixed text as
                                // the second argument.
                                AuthApi(
                                    authMessage = ErrorResponse.print(text, "Ошибка сервера"),
                                    code = 419
                                )
                            else
                                AuthApi(
                                    authMessage = "Ошибка сервера",
                                    code = code
                                )
                        }

                        // Both maintenance statuses share one message and keep their own code.
                        502, 503 -> {
                            Timber.w("502/503 Server maintenance")
                            AuthApi(
                                authMessage = "На сервере ведутся работы",
                                code = code
                            )
                        }

                        else -> {
                            Timber.d("Server error $code")
                            // Any other status, for example 404, gets a fallback message that
                            // includes the number, here "Ошибка: 404".
                            val text = body?.errorBody()?.string().orEmpty()
                            AuthApi(
                                authMessage = ErrorResponse.print(
                                    text,
                                    "Ошибка: $code"
                                ),
                                code = code
                            )
                        }
                    }
                }

                is SocketTimeoutException -> {
                    // The 20000 ms in this log line is fixed text and is not read from any setting
                    // here.
                    Timber.w("Request timeout after 20000 ms")
                    AuthApi(
                        authMessage = "Server not responding",
                        code = 0
                    )
                }

                is SSLHandshakeException -> {
                    Timber.d("SSLHandshakeException: ${exception.message}")
                    AuthApi(
                        authMessage = "Certificate problem(Возникли проблемы с сертификатом)",
                        code = 0
                    )
                }

                is JsonParseException -> {
                    Timber.d("JsonParseException: ${exception.message}")
                    AuthApi(
                        authMessage = "Ошибка обработки запроса. Request errorr",
                        code = 0
                    )
                }

                is EOFException -> {
                    Timber.d("EOFException: ${exception.message}")
                    AuthApi(
                        authMessage = "Ошибка запроса",
                        code = 0
                    )
                }

                is ConnectException, is UnknownHostException -> {
                    // A refused connection and an unresolved host share one message.
                    Timber.w("ConnectException: ${exception.message}")
                    AuthApi(
                        authMessage = "UnknownHost/Неизвестный хост",
                        code = 0
                    )
                }

                else -> {
                    // Only unlisted exception types are logged at error level. The message
                    // includes the class's simple name and the localized message, so the user sees
                    // what failed.
                    Timber.e(exception) // log stacktrace for debugging
                    AuthApi(
                        authMessage = "Ошибка/error: ${exception::class.java.simpleName} ${exception.localizedMessage}",
                        code = 0
                    )
                }
            }
        }
    }
}
