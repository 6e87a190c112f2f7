package network.errors

import com.zalbeno.nelsetteapp.network.ErrorResponse
import E5.q_2
import H5.d
import kotlinx.coroutines.coroutineScope
import x2.j_2
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

object ErrorMapper {

    /**
     * Only Exception subclasses are mapped to AuthApi; other Throwables propagate to the caller.
     */
    suspend fun <T> safeCall(block: suspend () -> T): AppError {
        return try {
            // coroutineScope makes failures of children launched inside block surface here as a
            // thrown exception.
            coroutineScope { Success(block()) }
        } catch (exception: Exception) {
            d.a(exception) // log stacktrace for debugging

            when (exception) {

                is q_2 -> {  // most common error codes mapping
                    val code = exception.a  // HTTP status code
                    val body = exception.b  // response whose error body is read below
                    when (code) {

                        401 -> {
                            d.b("User not authorized, exiting application")
                            // A null response or error body becomes empty text rather than null.
                            val text = body?.c?.o().orEmpty()
                            AuthApi(
                                authMessage = ErrorResponse.print(text, "Не авторизованн"),
                                code = code
                            )
                        }

                        403 -> {    //403Forbidden
                            val text = body?.c?.o().orEmpty()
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
                                d.b("Access denied")
                                AuthApi(
                                    authMessage = "Доступ запрещенн",
                                    code = code
                                )
                            }
                        }

                        // 419 and 420 are not standard HTTP codes; each gets its own fixed
                        // message.
                        419 -> {
                            d.b("User's account is blocked, exiting application")
                            AuthApi(
                                authMessage = "Аккаунт заблокирован",
                                code = code
                            )
                        }

                        420 -> {
                            d.b("User's token has expired, exiting application")
                            AuthApi(
                                authMessage = "Не авторизованн",
                                code = code
                            )
                        }

                        500 -> {
                            val text = body?.c?.o().orEmpty()
                            d.d("Internal server error:\n$text")
                            // Blocked session and matched server errors are reported with code
                            // 419, the blocked-account code, not 500.
                            if (ErrorResponse.matches(text, InternalErrorCodes.SESSION_BLOCKED.NORMAL))
                                AuthApi(
                                    authMessage = "Сессия заблокированна",
                                    code = 419
                                )
                            else if (ErrorResponse.matches(text, InternalErrorCodes.SERVER_ERROR.NORMAL))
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

                        502, 503 -> {
                            d.b("502/503 Server maintenance")
                            AuthApi(
                                authMessage = "На сервере ведутся работы",
                                code = code
                            )
                        }

                        else -> {
                            d.d("Server error $code")
                            val text = body?.c?.o().orEmpty()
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
                    // Code 0 marks failures that produced no HTTP status, for this and every
                    // branch below.
                    d.b("Request timeout after 20000 ms")
                    AuthApi(
                        authMessage = "Server not responding",
                        code = 0
                    )
                }

                is SSLHandshakeException -> {
                    d.d("SSLHandshakeException: ${exception.message}")
                    AuthApi(
                        authMessage = "Certificate problem(Возникли проблемы с сертификатом)",
                        code = 0
                    )
                }

                is j_2 -> {
                    d.d("JsonParseException: ${exception.message}")
                    AuthApi(
                        authMessage = "Ошибка обработки запроса. Request errorr",
                        code = 0
                    )
                }

                is EOFException -> {
                    d.d("EOFException: ${exception.message}")
                    AuthApi(
                        authMessage = "Ошибка запроса",
                        code = 0
                    )
                }

                is ConnectException, is UnknownHostException -> {
                    d.b("ConnectException: ${exception.message}")
                    AuthApi(
                        authMessage = "UnknownHost/Неизвестный хост",
                        code = 0
                    )
                }

                else -> {
                    // Unexpected exceptions are logged a second time here, besides the log at the
                    // top of catch.
                    d.g(exception) // log stacktrace for debugging
                    AuthApi(
                        authMessage = "Ошибка/error: ${exception::class.java.simpleName} ${exception.localizedMessage}",
                        code = 0
                    )
                }
            }
        }
    }
}
