/*
 * Checks MainActivity's own behaviour: which URL the web screen loads for each start intent, how
 * back is handled, the progress bar, the notification permission request and the push message
 * service. Each test launches the app through AppTestBase and reads the WebView's last loaded URL
 * through Robolectric's shadow.
 */
package com.zalbeno.nelsetteapp

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import app.web.ActionFragment
import app.web.WebFragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {
    private fun webUrl() = shadowOf((top as WebFragment).binding.webView).lastLoadedUrl

    @Test
    fun launchShowsWebScreenOnHomeUrl() {
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(WebFragment.HOME_URL, webUrl())
    }

    @Test
    fun launchOpensTheGivenUrl() {
        // A url extra is loaded as given. A VIEW intent's link is moved to another host with its
        // path kept, so item/7 stays item/7.
        launch(Intent(Intent.ACTION_MAIN).putExtra("url", "https://site.example/news/"))
        assertEquals("https://site.example/news/", webUrl())
        // A second launch builds a new activity, and top then reads from that one.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/item/7")))
        assertEquals("https://mobile.example/item/7", webUrl())
    }

    @Test
    fun backGoesBackInThePageThenPopsThenLeaves() {
        launch()
        val web = top as WebFragment
        // While the page can go back, back steps the WebView back and leaves the fragment stack
        // alone.
        shadowOf(web.binding.webView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(web.binding.webView).goBackInvocations)
        assertTrue(top is WebFragment)

        shadowOf(web.binding.webView).setCanGoBack(false)
        open(ActionFragment())
        // With no page history, back pops the ActionFragment, and the pop is applied on idle. Only
        // the next back, with nothing left to pop, finishes the activity.
        activity.onBackPressed()
        idle()
        assertTrue(top is WebFragment)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun progressBarFollowsTheGivenProgress() {
        launch()
        val bar = activity.findViewById<ProgressBar>(R.id.progress_bar)
        // A value of 40 shows a determinate bar at 40, 0 hides it, 101 is refused with an
        // exception, and showLoading switches the bar to indeterminate.
        activity.setProgress2(40)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(40, bar.progress)
        assertFalse(bar.isIndeterminate)
        activity.setProgress2(0)
        assertEquals(View.GONE, bar.visibility)
        assertThrows(Exception::class.java) { activity.setProgress2(101) }
        activity.showLoading()
        assertTrue(bar.isIndeterminate)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun refusedNotificationPermissionShowsWarning() {
        launch()
        // The notification permission is requested during start-up with request code 100.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(100, request.requestCode)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Answering that request with a denial leads to the warning snackbar.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(activity.getString(R.string.warning_message_about_disable_notifications), snackbarText())
    }

    @Test
    fun newPushTokenIsStored() {
        launch()
        // The service is built on its own. The token it receives is stored under the same
        // preference key the login tests use for the push token.
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("push-1")
        assertEquals("push-1", prefs.getString("fklufjwlk234usfw", null))
    }

    @Test
    fun pushMessageIsPostedWithItsUrl() {
        launch()
        val bundle = Bundle().apply {
            // The gcm.* entries give the RemoteMessage its notification title and body, while url
            // travels as a data entry.
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Новый матч")
            putString("gcm.notification.body", "Начало в 19:00")
            putString("url", "https://site.example/matches/1")
        }
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Новый матч", shadowOf(notification).contentTitle)
        assertEquals("Начало в 19:00", shadowOf(notification).contentText)
        assertEquals(R.drawable.ic_logo_24_m, notification.smallIcon.resId)
        assertEquals(activity.getString(R.string.channel_name), notification.channelId)
        // The tap intent opens MainActivity with the url extra, which launch then loads as the
        // page.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("https://site.example/matches/1", intent.getStringExtra("url"))
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
    }
}
