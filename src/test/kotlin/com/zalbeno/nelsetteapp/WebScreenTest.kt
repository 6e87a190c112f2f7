/*
 * Runs the web screen under Robolectric and checks what the page and the WebView can make it do.
 * WebFragment loads its home page with a JavaScript bridge, hides the WebView behind an error
 * layout when the network drops, and brings it back on retry or when the network returns. JSON
 * events sent through the bridge reach the clipboard, the browser, the pull-to-refresh switch, the
 * contacts, navigation and sign-out. Every test starts with launch and reads the screen through
 * `top`. Replies to the page are read back as the last JavaScript the WebView evaluated. Checks
 * that depend on work posted to the main looper come after idle.
 */
package com.zalbeno.nelsetteapp

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.TextView
import app.auth.AuthFragment
import app.web.ActionFragment
import app.web.WebAppBridge
import app.web.WebFragment
import appcontext.AppContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import ui.account.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class WebScreenTest : AppTestBase() {
    /**
     * This is a getter, so it is read again on every access, because `top` changes as screens open
     * and close. The cast fails whenever another screen is on top.
     */
    private val web get() = top as WebFragment
    private val webView get() = web.binding.webView
    /**
     * Fetched from the shadow WebView under the name the fragment registers its interface with.
     * The cast fails if some other object is registered under that name.
     */
    private val bridge get() = shadowOf(webView).getJavascriptInterface(WebFragment.BRIDGE_NAME) as WebAppBridge
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Registered under the contacts authority in the phone-contacts test. Every query answers one
     * row, and its values go to the columns in the order they were asked for. The app's query must
     * therefore ask for exactly two columns, the name first and the phone second.
     * MatrixCursor.addRow throws when the count differs, and a null projection fails outright.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf("Анна Петрова", "+79990001122")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pageLoadsWithBridgeAndRecoversFromLostNetwork() {
        launch()
        assertTrue(webView.settings.javaScriptEnabled)
        // Launch loads the home page. onRefresh reloads the current page instead of loading a new
        // URL, and the shadow counts that as one reload.
        assertEquals(WebFragment.HOME_URL, shadowOf(webView).lastLoadedUrl)
        web.onRefresh()
        assertEquals(1, shadowOf(webView).reloadInvocations)

        // The fragment registers network callbacks with ConnectivityManager. The test fires them
        // by hand, since Robolectric has no real network to lose.
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        callbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idle()
        assertEquals(View.VISIBLE, web.binding.errorLayout.visibility)
        assertEquals(View.GONE, webView.visibility)
        // Retry shows the WebView again even though no onAvailable was sent, so the button does
        // not wait for the network callback.
        web.binding.retryButton.performClick()
        idle()
        assertEquals(View.GONE, web.binding.errorLayout.visibility)
        assertEquals(View.VISIBLE, webView.visibility)

        // A loss followed at once by a return, settled in one idle, ends with the error layout
        // hidden. The later callback decides the state.
        callbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        callbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
        assertEquals(View.GONE, web.binding.errorLayout.visibility)
    }

    @Test
    fun pageEventsReachTheApp() {
        launch()
        // Clears the activities started during launch, so the next started activity is the one a
        // bridge event opens.
        shadowOf(activity).clearNextStartedActivities()
        // An event is a JSON object with a name and an optional payload. For the copy event,
        // payload.text becomes the first item of the primary clip.
        bridge.handleEvent("""{"name":"CopyTo\u0421lipboard","payload":{"text":"promo-42"}}""")
        assertEquals("promo-42", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        // Opening a URL starts an ACTION_VIEW intent with the BROWSABLE category and the payload's
        // url as its data.
        bridge.handleEvent("""{"name":"OpenUrlInBrowser","payload":{"url":"https://site.example/rules"}}""")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://site.example/rules", browser.dataString)
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE))

        bridge.handleEvent("""{"name":"DisablePullToRefresh"}""")
        assertFalse(web.binding.swipeRefresh.isEnabled)
        bridge.handleEvent("""{"name":"EnablePullToRefresh"}""")
        assertTrue(web.binding.swipeRefresh.isEnabled)

        // An unknown name and an event with no name are both ignored. Nothing starts, and
        // handleEvent returns without throwing.
        bridge.handleEvent("""{"name":"Unknown"}""")
        bridge.handleEvent("""{"payload":{}}""")
        assertNull(shadowOf(activity).nextStartedActivity)

        // Text that is not JSON is not thrown to the page. It is reported in a toast whose text
        // includes the exception's class name.
        bridge.handleEvent("not json")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JsonSyntaxException"))
    }

    @Test
    fun phoneContactsGoToThePageWhenAllowed() {
        launch()
        // The provider must be in place before the event so that the query reaches it. The
        // permission is granted beforehand, so the request step grants at once without asking.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        bridge.handleEvent("""{"name":"GetPhoneContacts"}""")
        // The contacts are read and sent after idle, as one call to onPhoneContacts with a JSON
        // array. A two-word name is split at the space into firstName and lastName, and the phone
        // number goes through unchanged.
        idle()
        assertEquals("""onPhoneContacts([{"firstName":"Анна","lastName":"Петрова","phone":"+79990001122"}])""",
            shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun refusedContactsShowTheDeniedMessage() {
        launch()
        bridge.handleEvent("""{"name":"GetPhoneContacts"}""")
        idle()
        // With nothing granted, the event asks for READ_CONTACTS alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        // ComponentActivity hands a permission result to its activity result registry, which is
        // how the launcher's callback learns of the denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // A denial shows a dialog with the denied message.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Вы отклонили разрешение. Пожалуйста дайте разрешение через настройки",
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // No JavaScript was evaluated, so a refusal sends the page nothing at all, not even an
        // empty list.
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun notificationsNeedASession() {
        launch()
        // With no access token stored, the bridge only shows a toast asking the user to sign in,
        // and it opens nothing.
        bridge.openNotifications()
        assertEquals("Нужно войти в приложение", ShadowToast.getTextOfLatestToast())
        prefs.edit().putString(AppContextProvider.ACCESS_TOKEN_KEY, "access-1").commit()
        json("""{"count":0,"items":[],"unreadCount":0}""")
        bridge.openNotifications()
        idle()
        // Once a token is stored, the notifications entry ends with SettingsFragment on top.
        assertTrue(top is SettingsFragment)
    }

    @Test
    fun profileScreenButtonsNavigate() {
        launch()
        // openProfile pushes an ActionFragment with registration, login and back buttons.
        bridge.openProfile()
        idle()
        val profile = top as ActionFragment
        profile.requireView().findViewById<View>(R.id.registration_button).performClick()
        idle()
        assertTrue(top is ui.authorization.verification.RegistrationFragment)
        // Going back returns to the same profile fragment with its view still alive. This is why
        // the view captured earlier can still be used with requireView.
        activity.onBackPressed()
        idle()
        profile.requireView().findViewById<View>(R.id.login_button).performClick()
        idle()
        assertTrue(top is AuthFragment)
        activity.onBackPressed()
        idle()
        (top as ActionFragment).requireView().findViewById<View>(R.id.back_button).performClick()
        idle()
        assertTrue(top is WebFragment)
    }

    @Test
    fun signOutDeletesThePushTokenAndOpensMatches() {
        launch()
        // Both a session token and a push token are stored. The value stored under that second key
        // is the one the delete request must carry.
        prefs.edit().putString(AppContextProvider.ACCESS_TOKEN_KEY, "access-1").putString("fklufjwlk234usfw", "push-1").commit()
        json("")
        // Read on the test thread, so the worker thread below touches only the bridge and never
        // goes through the fragment or the WebView that the getter reads.
        val bridge = bridge
        // The page calls the bridge on a thread of its own; the WebView is used on the UI thread only.
        Thread { bridge.signOut() }.apply { start(); join() }
        // Right after signOut returns, the page is still unchanged. Loading the matches page waits
        // on the main looper until idle runs it.
        assertNotEquals("https://site.example/matches/", shadowOf(webView).lastLoadedUrl)
        idle()
        assertEquals("https://site.example/matches/", shadowOf(webView).lastLoadedUrl)
        // The delete call is a POST with the push token as its token query parameter and the
        // access token in a Bearer Authorization header.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v1/fcm/delete-user-token?token=push-1", request.path)
        assertEquals("Bearer access-1", request.getHeader("Authorization"))
    }

    @Test
    fun fileInputTakesACameraPictureOrAsksForTheCamera() {
        launch()
        // The fragment's WebChromeClient serves file inputs. FileChooserParams is abstract, so the
        // test builds one that asks for an image with capture on.
        val chrome = shadowOf(webView).webChromeClient!!
        var picked: Array<Uri>? = null
        val callback = ValueCallback<Array<Uri>> { picked = it }
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        // Without camera permission the client returns false, which tells the WebView the callback
        // will not be called. It asks for CAMERA instead.
        assertFalse(chrome.onShowFileChooser(webView, callback, params))
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With the permission granted, it returns true and starts the camera for a result, keeping
        // the callback until the result arrives.
        assertTrue(chrome.onShowFileChooser(webView, callback, params))
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The result is RESULT_OK with no data. The picture Uri is therefore the one put in the
        // camera intent's EXTRA_OUTPUT, and the callback gets exactly that one Uri.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        idle()
        assertEquals(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), picked!!.single())

        // An alert from the page becomes a share: its message is the EXTRA_TEXT of the intent
        // wrapped in a chooser. A null JsResult is accepted on this path.
        chrome.onJsAlert(webView, WebFragment.HOME_URL, "Поделиться матчем", null)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Поделиться матчем", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
