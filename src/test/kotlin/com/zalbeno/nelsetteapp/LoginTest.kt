/*
 * Drives the login screen against the mock backend. A successful login posts the credentials,
 * stores both tokens, sends the stored push token with the new access token, and replaces the
 * screen with the web screen. A rejected login shows the server's message, empty fields are
 * refused before any request, and the resend button asks for a new code using the stored
 * registration token.
 */
package com.zalbeno.nelsetteapp

import android.view.View
import android.widget.ProgressBar
import app.auth.AuthFragment
import app.web.WebFragment
import appcontext.AppContextProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestBase() {
    private val view get() = top!!.requireView()

    private fun submit(email: String, code: String) {
        view.findViewById<TextInputEditText>(R.id.emailInput).setText(email)
        view.findViewById<TextInputEditText>(R.id.codeInput).setText(code)
        view.findViewById<View>(R.id.submitButton).performClick()
    }

    @Test
    fun loginStoresTokensSavesPushTokenAndOpensTheSite() {
        launch()
        // The push token is written before the screen opens, so the save call made after login has
        // one to send.
        prefs.edit().putString("fklufjwlk234usfw", "push-1").commit()
        open(AuthFragment())
        // Taken while the login screen is still on top, so the later check can show that its
        // observers went away with its view.
        val status = (top as AuthFragment).viewModel.repository.statusLiveData()
        // The 200 ms header delay keeps the login pending long enough to see the indeterminate
        // progress bar. The second, empty response answers the push token save.
        server.enqueue(MockResponse().setHeadersDelay(200, TimeUnit.MILLISECONDS).setBody(
            """{"access_token":"a-1","expires_in":"3600","refresh_token":"r-1","token_type":"Bearer","url":""}"""))
        json("")
        submit("ann@site.example", "secret-1")
        idle()
        val bar = activity.findViewById<ProgressBar>(R.id.progress_bar)
        assertTrue(bar.isIndeterminate && bar.visibility == View.VISIBLE)
        // Waits for both the screen change and the second request, since the save call may still
        // be in flight when the web screen appears.
        waitFor { top is WebFragment && server.requestCount == 2 }
        assertEquals(View.GONE, bar.visibility)
        // The login screen's view is gone, and its observers with it.
        assertFalse(status.hasObservers())

        // takeRequest returns requests in arrival order: the login first, then the push token
        // save.
        val login = server.takeRequest()
        assertEquals("/api/v1/login/token", login.path)
        assertEquals("""{"username":"ann@site.example","password":"secret-1"}""", login.body.readUtf8())
        assertEquals("a-1", prefs.getString(AppContextProvider.ACCESS_TOKEN_KEY, null))
        assertEquals("r-1", prefs.getString(AppContextProvider.REFRESH_TOKEN_KEY, null))
        val save = server.takeRequest()
        assertEquals("/api/v1/fcm/save-user-token?token=push-1", save.path)
        assertEquals("Bearer a-1", save.getHeader("Authorization"))
    }

    @Test
    fun failedLoginShowsTheMappedMessage() {
        launch()
        open(AuthFragment())
        // A 404 whose body carries a message; the snackbar shows that message exactly as sent.
        json("""{"message":"Пользователь не найден"}""", 404)
        submit("ann@site.example", "secret-1")
        waitFor { snackbarText() != null }
        assertEquals("Пользователь не найден", snackbarText())
        assertTrue(top is AuthFragment)
    }

    @Test
    fun emptyFieldsShowErrorsAndSendNothing() {
        launch()
        open(AuthFragment())
        submit("", "")
        idle()
        assertEquals("Заполните поле", view.findViewById<TextInputLayout>(R.id.emailInputLayout).error)
        assertEquals("Заполните поле", view.findViewById<TextInputLayout>(R.id.codeInputLayout).error)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun resendAsksForANewCode() {
        launch()
        // The value under this key becomes the resend request's regToken parameter.
        prefs.edit().putString("ffasf683uhw72bjhf", "reg-1").commit()
        open(AuthFragment())
        json("")
        view.findViewById<View>(R.id.resendButton).performClick()
        // takeRequest with a timeout returns null after five seconds, and the !! then fails the
        // test.
        assertEquals("/api/v1/register/resend-code?regToken=reg-1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }
}
