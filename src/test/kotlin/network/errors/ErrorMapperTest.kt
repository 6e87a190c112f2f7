/*
 * Checks how ErrorMapper.safeCall turns a suspend call's outcome into the app's result types. A
 * returned value becomes Success. An exception becomes AuthApi with a user-facing message and a
 * status. HTTP errors map by status code and, for some codes, by the message, code or error fields
 * of the JSON body. Other exceptions get a fixed message and status 0. map runs one throwing call
 * through safeCall, and http builds a Retrofit HttpException from a status and a raw body.
 */
package network.errors

import com.google.gson.JsonParseException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

// Under Robolectric like the rest: kotlinx.coroutines reads Android's system properties.
@RunWith(RobolectricTestRunner::class)
class ErrorMapperTest {
    private fun map(failure: Exception) = runBlocking { ErrorMapper.safeCall<Unit> { throw failure } }

    private fun http(code: Int, body: String = "") = HttpException(Response.error<Unit>(code, body.toResponseBody()))

    /**
     * stopKoin clears the global Koin context after each test, and it does nothing when none was
     * started.
     */
    @org.junit.After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun valueComesBackAsSuccess() {
        assertEquals(Success(5), runBlocking { ErrorMapper.safeCall { 5 } })
    }

    @Test
    fun httpFailuresMapToTheirMessages() {
        // A 401 takes the body's message or, failing that, a fixed text. A 403 looks at the body's
        // code. A 500 whose message marks a blocked session, or whose error is server_error, is
        // reported with status 419; for example, error server_error with message M gives
        // AuthApi(M, 419). A 502 and a 503 share one text. A body that is not JSON, such as 409
        // with an HTML body, falls back to a generic text followed by the code.
        val cases = mapOf(
            http(401, """{"message":"Сессия истекла"}""") to AuthApi("Сессия истекла", 401),
            http(401) to AuthApi("Не авторизованн", 401),
            http(403, """{"code":"PASSWORD_CHANGE_FAILED_BY_HISTORY"}""") to AuthApi("Старый пароль запрещен", 403),
            http(403, """{"code":"OTHER"}""") to AuthApi("Доступ запрещенн", 403),
            http(419) to AuthApi("Аккаунт заблокирован", 419),
            http(420) to AuthApi("Не авторизованн", 420),
            http(500, """{"message":"Session blocked"}""") to AuthApi("Сессия заблокированна", 419),
            http(500, """{"error":"server_error","message":"Идёт обновление"}""") to AuthApi("Идёт обновление", 419),
            http(500, """{"error":"other"}""") to AuthApi("Ошибка сервера", 500),
            http(502) to AuthApi("На сервере ведутся работы", 502),
            http(503) to AuthApi("На сервере ведутся работы", 503),
            http(404, """{"message":"Не найдено"}""") to AuthApi("Не найдено", 404),
            http(409, "<html>") to AuthApi("Ошибка: 409", 409))
        // These checks pass only if AuthApi compares by value, since each expected value is a
        // fresh object.
        cases.forEach { (failure, expected) -> assertEquals(expected, map(failure)) }
    }

    @Test
    fun otherFailuresMapWithoutAStatus() {
        // Network, certificate and parsing exceptions get fixed texts with status 0, and
        // ConnectException shares UnknownHostException's text. Any other exception gets its simple
        // class name followed by its message, as in IllegalStateException broken.
        assertEquals(AuthApi("Server not responding", 0), map(SocketTimeoutException()))
        assertEquals(AuthApi("Certificate problem(Возникли проблемы с сертификатом)", 0), map(SSLHandshakeException("bad")))
        assertEquals(AuthApi("Ошибка обработки запроса. Request errorr", 0), map(JsonParseException("bad")))
        assertEquals(AuthApi("Ошибка запроса", 0), map(EOFException()))
        assertEquals(AuthApi("UnknownHost/Неизвестный хост", 0), map(ConnectException()))
        assertEquals(AuthApi("UnknownHost/Неизвестный хост", 0), map(UnknownHostException()))
        assertEquals(AuthApi("Ошибка/error: IllegalStateException broken", 0), map(IllegalStateException("broken")))
    }

    @Test
    fun cancelledCallerGetsNoResult() {
        var result: AppError<Unit>? = null
        runBlocking {
            val caller = launch { result = ErrorMapper.safeCall { delay(10_000) } }
            // yield lets the launched caller start and reach delay inside safeCall. Without it,
            // cancel would land before safeCall ran, and the test would prove nothing.
            yield()
            caller.cancelAndJoin()
        }
        assertNull(result)
    }
}
