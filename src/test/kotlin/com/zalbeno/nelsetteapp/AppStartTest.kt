package com.zalbeno.nelsetteapp

import android.os.Looper
import app.web.WebFragment
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        stopKoin()
        Timber.uprootAll()
    }

    @Test
    fun launchShowsWebScreenOnHomeUrl() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalbeno.nelsetteapp.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as WebFragment
        assertEquals(WebFragment.HOME_URL, shadowOf(fragment.binding.webView).lastLoadedUrl)
    }
}
