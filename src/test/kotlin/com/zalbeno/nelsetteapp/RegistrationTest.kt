/*
 * Walks the registration flow screen by screen against the mock backend: name entry, password,
 * phone number with country code, then SMS verification, login and push token saving. The steps
 * share one LoginViewModel whose registrationForm collects the names, password and phone details.
 * Each step is opened directly with open() and the arguments the previous step would pass. Helpers
 * type into fields, click and idle, and read a TextInputLayout's error.
 */
package com.zalbeno.nelsetteapp

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.registration.CountryCodeFragment
import app.web.WebFragment
import appcontext.AppContextProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.SmsVerificationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.authorization.verification.LinkSpanClickListener
import ui.authorization.verification.LoginViewModel
import ui.authorization.verification.NameEntryFragment
import ui.authorization.verification.RegistrationFragment
import java.time.Duration
import java.util.concurrent.TimeUnit
import util.ViewModels

@RunWith(RobolectricTestRunner::class)
class RegistrationTest : AppTestBase() {
    private val view get() = top!!.requireView()
    /**
     * Resolves the view model shared by the registration steps for the fragment on top; the !!
     * fails the test if no form has been set yet.
     */
    private val form get() = (ViewModels.sharedViewModel(top!!, LoginViewModel::class) as LoginViewModel).registrationForm.value!!

    private fun type(id: Int, text: String) = view.findViewById<EditText>(id).setText(text)
    private fun click(id: Int) {
        view.findViewById<View>(id).performClick()
        idle()
    }
    private fun error(id: Int) = view.findViewById<TextInputLayout>(id).error?.toString()
    /**
     * Builds a string-only arguments Bundle, the way one step hands values to the next.
     */
    private fun withArgs(fragment: androidx.fragment.app.Fragment, vararg pairs: Pair<String, String>) =
        fragment.apply { arguments = Bundle().apply { pairs.forEach { putString(it.first, it.second) } } }

    @Test
    fun namesAreCheckedInOrderThenStored() {
        launch()
        open(RegistrationFragment())
        // Each row gives a first name, a last name, and the layout that must show which error.
        // Rows follow the order the checks run: empty first name, empty last name, too short last
        // name, then too short first name.
        val steps = listOf(
            Triple("", "", R.id.first_name_layout to R.string.error_empty_field),
            Triple("А", "", R.id.last_name_layout to R.string.error_empty_field),
            Triple("А", "П", R.id.last_name_layout to R.string.error_name_length),
            Triple("А", "Петрова", R.id.first_name_layout to R.string.error_name_length))
        for ((first, last, expected) in steps) {
            // The expected layout's old error is cleared so the assertion sees only this round's
            // verdict.
            view.findViewById<TextInputLayout>(expected.first).error = null
            type(R.id.first_name_input, first)
            type(R.id.last_name_input, last)
            click(R.id.btn_done)
            assertEquals(activity.getString(expected.second), error(expected.first))
        }
        // The last name from the final row is kept, so only the first name changes.
        type(R.id.first_name_input, "Анна")
        click(R.id.btn_done)
        assertEquals("Анна" to "Петрова", form.firstname to form.lastname)
        // The next screen receives the first name under NAME_KEY and shows it in its subtitle.
        assertEquals("Анна", (top as NameEntryFragment).requireArguments().getString("NAME_KEY"))
    }

    @Test
    fun typingNamesClearsErrorsAndSetsTheInputMode() {
        launch()
        open(RegistrationFragment())
        // Submitting empty fields first puts errors on the layouts, so typing can be seen to
        // switch them off.
        click(R.id.btn_done)
        type(R.id.first_name_input, "Анна")
        assertTrue(!view.findViewById<TextInputLayout>(R.id.first_name_layout).isErrorEnabled)
        // The window's soft input mode differs between editing the first name and the last name.
        assertEquals(17, activity.window.attributes.softInputMode)
        type(R.id.last_name_input, "Петрова")
        assertEquals(33, activity.window.attributes.softInputMode)

        // The terms text carries exactly one link span and one colour span, starting at the same
        // character, so the coloured part is the clickable part.
        val terms = view.findViewById<TextView>(R.id.tv_terms).text as Spanned
        val link = terms.getSpans(0, terms.length, LinkSpanClickListener::class.java).single()
        val colour = terms.getSpans(0, terms.length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(activity, R.color.colorBlue), colour.foregroundColor)
        assertEquals(terms.getSpanStart(link), terms.getSpanStart(colour))
        // Clicking the span starts an activity for the terms page URL.
        link.onClick(view)
        assertEquals("https://site.example/terms/", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun passwordNeedsEightCharacters() {
        launch()
        open(withArgs(NameEntryFragment(), "NAME_KEY" to "Анна"))
        assertEquals(activity.getString(R.string.tv_name, "Анна"), view.text(R.id.tv_subtitle))
        // Seven characters are refused and eight are accepted.
        type(R.id.password_input, "1234567")
        click(R.id.btn_next)
        assertEquals(activity.getString(R.string.error_password_length), error(R.id.password_layout))
        type(R.id.password_input, "12345678")
        click(R.id.btn_next)
        assertEquals("12345678", form.password)
        // The password step leads to app.registration.RegistrationFragment, a different class from
        // the name screen's RegistrationFragment imported above.
        assertTrue(top is app.registration.RegistrationFragment)
    }

    @Test
    fun phoneStepPicksACodeAndRegisters() {
        launch()
        open(app.registration.RegistrationFragment())
        // The phone codes reply is queued before the picker opens, since the picker requests the
        // list when it opens.
        json("""[{"id":7,"code":"+7","Country":{"locale_name":"Россия"}},{"id":8,"code":"+375","Country":{"locale_name":"Беларусь"}}]""")
        click(R.id.country_code_button)
        val codes = (top as CountryCodeFragment).requireView().findViewById<RecyclerView>(R.id.codes_list)
        waitFor {
            codes.layout(0, 0, 1080, 1920)
            codes.childCount == 2
        }
        assertEquals("/api/v1/phone-codes", server.takeRequest().path)
        // Each row shows the locale name, then the code in parentheses.
        assertEquals("Россия (+7)", codes.getChildAt(0).text(R.id.tv_code))
        codes.getChildAt(0).performClick()
        idle()
        // Picking a row returns to the phone step and writes its code on the button, while the
        // register request later sends the row's id.
        assertEquals("+7", view.findViewById<Button>(R.id.country_code_button).text.toString())

        click(R.id.submit_button)
        assertEquals(activity.getString(R.string.error_empty_field), error(R.id.phone_layout))
        // The empty phone is caught on the device, so only the phone codes request has been made.
        assertEquals(1, server.requestCount)

        // The password step is skipped here, so the form is given a password directly; it comes
        // back in the SMS screen's arguments.
        form.password = "secret-12"
        json("""{"success":true,"url":"","username":"u","regToken":"reg-1"}""")
        type(R.id.phone_input, "9990001122")
        click(R.id.submit_button)
        waitFor { top is SmsVerificationFragment }
        val register = server.takeRequest()
        assertEquals("/api/v1/register", register.path)
        val body = register.body.readUtf8()
        // The register body sends the picked code's id, 7, rather than its text +7, together with
        // the typed number.
        assertTrue(body, body.contains(""""phoneCodeId":7""") && body.contains(""""phoneNum":"9990001122""""))
        // A successful reply's regToken is stored under the key that the resend and verify calls
        // read.
        assertEquals("reg-1", prefs.getString("ffasf683uhw72bjhf", null))
        val args = (top as SmsVerificationFragment).requireArguments()
        assertEquals("9990001122" to "secret-12", args.getString("LOGIN_KEY") to args.getString("PASSWORD_KEY"))
    }

    @Test
    fun refusedRegistrationKeepsThePhoneStep() {
        launch()
        open(app.registration.RegistrationFragment())
        // The first reply has success false and is delayed 200 ms so the progress layout can be
        // seen before it hides.
        server.enqueue(okhttp3.mockwebserver.MockResponse().setHeadersDelay(200, TimeUnit.MILLISECONDS)
            .setBody("""{"success":false,"url":"","username":"","regToken":""}"""))
        // Queued for the second submit below, whose 422 message ends up in the snackbar.
        json("""{"message":"Номер уже зарегистрирован"}""", 422)
        type(R.id.phone_input, "9990001122")
        click(R.id.submit_button)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.progress_layout).visibility)
        waitFor { server.requestCount == 1 && view.findViewById<View>(R.id.progress_layout).visibility == View.GONE }
        // No code was picked, so the body carries the default id 121.
        assertTrue(server.takeRequest().body.readUtf8().contains(""""phoneCodeId":121"""))
        assertTrue(top is app.registration.RegistrationFragment)
        // A reply with success false stores no regToken and leaves the user on the phone step.
        assertNull(prefs.getString("ffasf683uhw72bjhf", null))

        click(R.id.submit_button)
        waitFor { snackbarText() != null }
        assertEquals("Номер уже зарегистрирован", snackbarText())
    }

    private fun smsScreen(): SmsVerificationFragment {
        launch()
        // Both the registration token and the push token are stored first, since verification and
        // the later push token save read them.
        prefs.edit().putString("ffasf683uhw72bjhf", "reg-1").putString("fklufjwlk234usfw", "push-1").commit()
        open(withArgs(SmsVerificationFragment(), "LOGIN_KEY" to "9990001122", "PASSWORD_KEY" to "secret-12"))
        return top as SmsVerificationFragment
    }

    @Test
    fun verifiedCodeLogsInAndOpensTheSite() {
        smsScreen()
        // Replies, in order, for the phone verification, the login with the arguments' phone and
        // password, and the push token save.
        json("""{"success":true,"url":"","username":"u","regToken":"reg-1"}""")
        json("""{"access_token":"a-1","expires_in":"3600","refresh_token":"r-1","token_type":"Bearer","url":""}""")
        json("")
        type(R.id.code_edit_text, "1234")
        click(R.id.verify_button)
        waitFor { top is WebFragment && server.requestCount == 3 }
        val verify = server.takeRequest()
        assertEquals("/api/v1/register/verify-phone", verify.path)
        // The verify body pairs the typed code with the stored regToken.
        assertEquals("""{"code":"1234","regToken":"reg-1"}""", verify.body.readUtf8())
        assertEquals("""{"username":"9990001122","password":"secret-12"}""", server.takeRequest().body.readUtf8())
        assertEquals("/api/v1/fcm/save-user-token?token=push-1", server.takeRequest().path)
        assertEquals("a-1", prefs.getString(AppContextProvider.ACCESS_TOKEN_KEY, null))
        assertEquals("r-1", prefs.getString(AppContextProvider.REFRESH_TOKEN_KEY, null))
    }

    @Test
    fun wrongCodeIsReported() {
        smsScreen()
        // The screen's view is made anew on the way back: the verdict is still shown once.
        open(RegistrationFragment())
        activity.supportFragmentManager.popBackStackImmediate()
        // A 422 reply is shown as the app's own wrong-code text in a dialog, not as the server's
        // message.
        json("""{"message":"invalid"}""", 422)
        type(R.id.code_edit_text, "0000")
        click(R.id.verify_button)
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertEquals("Код не верен", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(top is SmsVerificationFragment)
    }

    @Test
    fun resendCountsDownAndSmsFillsTheCode() {
        smsScreen()
        // Runs just past the first 60-second countdown, after which the resend button shows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.resend_button).visibility)
        json("")
        click(R.id.resend_button)
        assertEquals("/api/v1/register/resend-code?regToken=reg-1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // Resend hides the button and restarts the timer text at 60, which then drops by one each
        // second.
        assertEquals(View.GONE, view.findViewById<View>(R.id.resend_button).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.timer_text).visibility)
        assertEquals(activity.getString(R.string.resend_timer, 60), view.text(R.id.timer_text))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(activity.getString(R.string.resend_timer, 59), view.text(R.id.timer_text))
        // Once the next 60 seconds pass, the timer text hides and the button returns.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.resend_button).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.timer_text).visibility)

        // The receiver gets an SMS-retrieved intent with a success status, and the code taken from
        // the message text puts 4321 in the code field.
        SmsVerificationFragment.MySMSBroadcastReceiver().onReceive(activity, Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Ваш код: 4321\nFA+9qCX9VSu"))
        idle()
        assertEquals("4321", view.text(R.id.code_edit_text))
    }
}
