/*
 * Checks the notification list on the settings screen. The list loads with the stored access token
 * and shows each item's title, text, time and a read or unread icon. Tapping an item opens its
 * link in the web screen, or the home page when the link is empty. NotificationItem's equality,
 * hash and text are checked as data-class behaviour.
 */
package com.zalbeno.nelsetteapp

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.web.WebFragment
import appcontext.AppContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.account.NotificationItem
import ui.account.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTestBase() {
    private fun showList(body: String, code: Int = 200): RecyclerView {
        launch()
        // The token and the response are in place before the screen opens, since opening it sends
        // the request.
        prefs.edit().putString(AppContextProvider.ACCESS_TOKEN_KEY, "a-1").commit()
        json(body, code)
        open(SettingsFragment())
        return top!!.requireView().findViewById(R.id.notifications_list)
    }

    private fun RecyclerView.laidOut(rows: Int): RecyclerView {
        waitFor {
            // Layout is forced on every round so rows bound after the response become children;
            // 1080 by 1920 gives them room.
            layout(0, 0, 1080, 1920)
            childCount == rows
        }
        return this
    }

    @Test
    fun notificationsAreListedAndOpenTheirLinks() {
        val list = showList("""{"count":2,"unreadCount":1,"items":[
            {"createdAt":"12.05 19:00","link":"https://site.example/m/1","title":"Матч","text":"Начало","readAt":null},
            {"createdAt":"11.05 10:00","link":"","title":"Бонус","text":"Начислен","readAt":"11.05 12:00"}]}""").laidOut(2)
        val request = server.takeRequest()
        assertEquals("/api/v1/notifications", request.path)
        assertEquals("Bearer a-1", request.getHeader("Authorization"))

        // The first row has readAt null and gets the new-item icon, while the read row gets the
        // clock icon.
        val unread = list.getChildAt(0)
        assertEquals("Матч", unread.text(R.id.tv_title))
        assertEquals("Начало", unread.text(R.id.tv_action))
        assertEquals("12.05 19:00", unread.text(R.id.tv_time))
        assertEquals(R.drawable.ic_fiber_new_24px, shadowOf(unread.findViewById<ImageView>(R.id.status_icon).drawable).createdFromResId)
        assertEquals(R.drawable.ic_access_time_24px,
            shadowOf(list.getChildAt(1).findViewById<ImageView>(R.id.status_icon).drawable).createdFromResId)

        unread.performClick()
        idle()
        assertEquals("https://site.example/m/1", shadowOf((top as WebFragment).binding.webView).lastLoadedUrl)
    }

    @Test
    fun notificationWithoutLinkOpensTheHomePage() {
        // The only item has an empty link, so its click falls back to WebFragment.HOME_URL.
        showList("""{"items":[{"createdAt":"11.05","link":"","title":"Бонус","text":"","readAt":null}]}""").laidOut(1).getChildAt(0).performClick()
        idle()
        assertEquals(WebFragment.HOME_URL, shadowOf((top as WebFragment).binding.webView).lastLoadedUrl)
    }

    @Test
    fun emptyOrFailedListShowsNoRows() {
        val list = showList("""{"count":0,"items":[],"unreadCount":0}""")
        // Waiting for the request first keeps an empty result from being mistaken for a list that
        // has not loaded yet.
        waitFor { server.requestCount == 1 }
        assertEquals(0, list.laidOut(0).adapter!!.itemCount)
        // A second launch with a 500 reply shows the generic server error in a snackbar.
        showList("", 500)
        waitFor { snackbarText() != null }
        assertEquals("Ошибка сервера", snackbarText())
    }

    @Test
    fun notificationItemEqualityHashAndText() {
        val item = NotificationItem("Матч", "Начало", "12.05", false, "https://site.example/m/1")
        val same = NotificationItem("Матч", "Начало", "12.05", false, "https://site.example/m/1")
        assertEquals(item, same)
        assertEquals(item.hashCode(), same.hashCode())
        // As a data class's: the list hash of the five fields, less the list's start of 31^5.
        assertEquals(listOf("Матч", "Начало", "12.05", false, "https://site.example/m/1").hashCode() - 28629151, item.hashCode())
        assertNotEquals(item, NotificationItem("Матч", "Начало", "12.05", true, "https://site.example/m/1"))
        // A notification without title or link hashes as well.
        assertEquals(listOf(null, "Начало", "12.05", false, null).hashCode() - 28629151, NotificationItem(null, "Начало", "12.05", false, null).hashCode())
        assertEquals("NotificationItem(title=Матч, action=Начало, time=12.05, read=false, link=https://site.example/m/1)", item.toString())
    }
}
