/*
 * Exercises the networking layer through the Koin graph without opening any screen. It covers the
 * refresh of an expired access token, the error mapping when that refresh fails, the
 * progressLoading helper's loading states and thread, and the scope of each registered type.
 * Requests go to AppTestBase's MockWebServer, and tokens() puts the tokens in the app's
 * preferences before each call.
 */
package com.zalbeno.nelsetteapp

import androidx.lifecycle.Observer
import app.auth.ApiClientWrapper
import app.auth.AuthViewModel
import app.auth.network.AuthApi
import app.auth.network.RequestRepository
import app.auth.network.TokenRefreshApi
import app.di.AppModuleFunction
import app.di.KoinComponentHolder
import appcontext.AppContextProvider
import com.zalbeno.nelsetteapp.network.ErrorResponse
import data.DataModule
import interceptors.AuthInterceptor
import json.JsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.errors.ErrorMapper
import network.errors.progressLoading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass
import platform.EasyImageStorage
import preferences.PreferenceStore
import ui.account.OpenApiHolder
import ui.account.SettingsViewModel
import ui.authorization.verification.AuthUseCase
import ui.authorization.verification.LoginViewModel
import ui.authorization.verification.SignUpViewModel

@RunWith(RobolectricTestRunner::class)
class NetworkTest : AppTestBase() {
    private val koin get() = GlobalContext.get()
    private val api get() = koin.get<AuthApi>(AuthApi::class)

    @Suppress("UNCHECKED_CAST")
    private fun resolve(type: KClass<*>): Any = koin.get(type as KClass<Any>, null, null)

    private fun tokens(access: String, refresh: String) =
        prefs.edit().putString(AppContextProvider.ACCESS_TOKEN_KEY, access).putString(AppContextProvider.REFRESH_TOKEN_KEY, refresh).commit()

    @Test
    fun expiredTokenIsRefreshedOnceAndTheRequestSentAgain() {
        // Three responses, in order: the 401 for the first call, the refresh reply, and the reply
        // to the repeated call.
        tokens("a-old", "r-old")
        json("""{"message":"expired"}""", 401)
        json("""{"access_token":"a-2","expires_in":"3600","refresh_token":"r-2","token_type":"Bearer","url":""}""")
        json("""{"count":1,"items":[],"unreadCount":0}""")
        assertEquals(1, runBlocking { api.getNotifications() }.count)

        // The first call carries the stale access token plus the fixed Accept and X-Authorization
        // headers.
        val first = server.takeRequest()
        assertEquals("Bearer a-old", first.getHeader("Authorization"))
        assertEquals("application/json", first.getHeader("Accept"))
        assertEquals("YOUR_X_AUTHORIZATION_KEY", first.getHeader("X-Authorization"))
        // The refresh is a POST with the stored refresh token in its body. The repeated call then
        // carries the new access token, and both new tokens are saved.
        val refresh = server.takeRequest()
        assertEquals("POST /api/v1/login/token/refresh", "${refresh.method} ${refresh.path}")
        assertEquals("""{"refresh_token":"r-old"}""", refresh.body.readUtf8())
        assertEquals("Bearer a-2", server.takeRequest().getHeader("Authorization"))
        assertEquals("a-2" to "r-2", prefs.getString(AppContextProvider.ACCESS_TOKEN_KEY, null) to prefs.getString(AppContextProvider.REFRESH_TOKEN_KEY, null))
    }

    @Test
    fun failedRefreshGivesBackTheOriginal401() {
        tokens("a-old", "r-old")
        json("""{"message":"Токен истёк"}""", 401)
        // The refresh fails with 500, so ErrorMapper.safeCall maps the original 401, using the
        // message from its body.
        json("", 500)
        // network.errors.AuthApi, the error type, is written in full because AuthApi alone here is
        // the imported service interface.
        assertEquals(network.errors.AuthApi("Токен истёк", 401), runBlocking { ErrorMapper.safeCall { api.getNotifications() } })
        // Two requests means no repeat after the failed refresh, and the stored access token is
        // left unchanged.
        assertEquals(2, server.requestCount)
        assertEquals("a-old", prefs.getString(AppContextProvider.ACCESS_TOKEN_KEY, null))
    }

    @Test
    fun progressLoadingShowsLoadingAndRunsTheBodyOnIo() {
        val holder = loading.LoadingState()
        val seen = mutableListOf<Any>()
        holder.statusLiveData().observeForever(Observer { seen += it })
        runBlocking {
            // The first call, with false, emits SHOW_LOADING, runs the body, hands its result to
            // the callback, then emits HIDE_LOADING. The second call, with true and a null result,
            // adds nothing at all to seen.
            progressLoading(false, holder, { Thread.currentThread().name }) { seen += it }
            progressLoading(true, holder, { null }) { seen += "never" }
        }
        assertEquals(3, seen.size)
        assertEquals(state.LoadingState.SHOW_LOADING, seen[0])
        // Dispatchers.IO runs on the shared DefaultDispatcher worker threads, so the thread name
        // shows the body left the calling thread.
        assertTrue(seen[1].toString(), seen[1].toString().startsWith("DefaultDispatcher"))
        assertEquals(state.LoadingState.HIDE_LOADING, seen[2])
        // A failing body still hides the loading.
        assertTrue(runCatching { runBlocking { progressLoading<Any>(false, holder, { throw java.io.IOException() }, null) } }.isFailure)
        assertEquals(listOf(state.LoadingState.SHOW_LOADING, state.LoadingState.HIDE_LOADING), seen.drop(3))
    }

    @Test
    fun everyRegisteredTypeResolves() {
        val singles = listOf(TokenRefreshApi::class, AuthApi::class, AuthInterceptor::class, RequestRepository::class, AuthUseCase::class,
            ApiClientWrapper::class, OpenApiHolder::class, AppContextProvider::class, PreferenceStore::class, JsonMapper::class,
            DataModule::class, EasyImageStorage::class)
        // Singletons give the same instance on two resolves, while the view models below give a
        // new one each time.
        singles.forEach { assertSame(it.simpleName, resolve(it), resolve(it)) }
        listOf(LoginViewModel::class, SignUpViewModel::class, AuthViewModel::class, SettingsViewModel::class)
            .forEach { assertNotSame(it.simpleName, resolve(it), resolve(it)) }

        val holder = KoinComponentHolder()
        assertSame(Dispatchers.Main, holder.mainLazy.value)
        assertSame(Dispatchers.IO, holder.ioLazy.value)

        val blocked = ErrorResponse("Session blocked", "server_error", "PASSWORD_CHANGE_FAILED_BY_HISTORY")
        val other = ErrorResponse("Other", "other", "OTHER")
        // For each of the arguments 3, 4 and 5, the function returns true for the blocked response
        // and false for the other.
        listOf(3, 4, 5).forEach {
            assertEquals(true, AppModuleFunction(it).invoke(blocked))
            assertEquals(false, AppModuleFunction(it).invoke(other))
        }
    }
}
