/*
 * Runs the app once under Robolectric and prints the screen rather than asserting anything.
 * start() registers the Firebase init provider, builds MainActivity from a launcher or VIEW
 * intent, and drains the main looper so pending fragment work lands. It then walks the visible
 * view tree depth first, printing WebView URLs and non-empty texts.
 */
package com.zalbeno.nelsetteapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the README's start command. Starts the app as Android would (GlobalApplication, its
 * providers, then MainActivity from the launcher, or with -Durl=... as a VIEW intent) and prints
 * what is on screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        // The provider is set up before the activity is built, matching the order in which Android
        // starts providers before any activity.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalbeno.nelsetteapp.firebaseinitprovider")
        val url = System.getProperty("url")
        // A missing or empty -Durl gives the launcher intent.
        val intent = if (url.isNullOrEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_container)
        println("Screen: ${fragment?.javaClass?.name}")
        printViews(activity.window.decorView)
        // Koin's global context is stopped so that a later Robolectric run in the same JVM can
        // start it again.
        stopKoin()
    }

    private fun printViews(view: View) {
        if (view.visibility != View.VISIBLE) return
        // Order matters here. WebView is itself a ViewGroup, so it is matched first and its
        // children are not walked. Any TextView subclass, such as a Button, prints its text.
        when (view) {
            is WebView -> println("WebView URL: ${shadowOf(view).lastLoadedUrl}")
            is TextView -> if (view.text.isNotEmpty()) println("Text: ${view.text}")
            is ViewGroup -> for (i in 0 until view.childCount) printViews(view.getChildAt(i))
        }
    }
}
