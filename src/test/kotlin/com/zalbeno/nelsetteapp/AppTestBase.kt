/*
 * Base class for the app tests. Each test gets a fresh MockWebServer, whose URL is published
 * through the ServiceBuilder.BASE_URL_PROPERTY system property before anything starts. Tests queue
 * responses with json(), start MainActivity with launch(), drive the UI with open(), idle() and
 * waitFor(), and read state through top, prefs and snackbarText(). The server answers requests
 * with queued responses in first-in, first-out order, one per request. tearDown undoes the
 * process-wide state so the next test starts clean.
 */
package com.zalbeno.nelsetteapp

import preferences.PreferencesStorage
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.provider.FirebaseInitProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.ServiceBuilder
import timber.log.Timber

/**
 * Starts the app as Android would, against a local MockWebServer as its backend.
 */
abstract class AppTestBase {
    val server = MockWebServer()
    lateinit var activity: MainActivity

    @Before
    fun startServer() {
        server.start()
        System.setProperty(ServiceBuilder.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // stopKoin and Timber.uprootAll clear global state left by the app. Without them, the next
        // test's start-up would meet an already started Koin and the trees planted in the last
        // test.
        stopKoin()
        Timber.uprootAll()
        server.shutdown()
        System.clearProperty(ServiceBuilder.BASE_URL_PROPERTY)
    }

    /**
     * Defaults to a bare ACTION_MAIN intent without the launcher category.
     */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalbeno.nelsetteapp.firebaseinitprovider")
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until the condition holds: requests run on the io dispatcher.
     */
    fun waitFor(condition: () -> Boolean) {
        // 500 rounds of idling plus a 10 ms sleep give background work at least about five seconds
        // before the test fails.
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    /**
     * Reads the fragment in the app's container; activity must already be set by launch().
     */
    val top: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.fl_container)

    val prefs: SharedPreferences get() = PreferencesStorage(RuntimeEnvironment.getApplication()).preferences

    fun json(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    fun open(fragment: Fragment) {
        activity.replaceFragment(fragment, null, false)
        idle()
    }

    fun snackbarText(): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
