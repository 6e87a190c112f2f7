/*
 * Hosts one web fragment in a single container, picking its start address from a launch extra or
 * the intent data, and handles back navigation, push-token storage and the notification permission
 * prompt. onCreate works out the address, builds a WebFragment and passes it to replaceFragment,
 * which swaps the container content with optional slide animations. onBackPressed first lets the
 * current fragment take the press, then pops the back stack or finishes the task. setProgress2 and
 * showLoading drive the shared progress bar through binding, so they may only run after onCreate
 * has assigned it.
 */
package com.zalbeno.nelsetteapp

import navigation.BackPressHandler
import navigation.SlideDirection
import preferences.PreferencesStorage
import app.web.WebFragment
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import databinding.MainActivityBinding

class MainActivity : AppCompatActivity() {

    /**
     * Built on first use without synchronisation (LazyThreadSafetyMode.NONE), so it should only be
     * touched from the main thread, where the token listener below also runs by default.
     */
    private val lazyHolder by lazy(LazyThreadSafetyMode.NONE) {
        PreferencesStorage(this)
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainActivityBinding

    val frameLayoutId = R.id.fl_container

    /**
     * Every call records the transaction on the back stack; addToBackStack only decides whether
     * earlier entries are cleared first. A null transition applies no custom animations.
     */
    fun replaceFragment(fragment: Fragment, transition: SlideDirection?, addToBackStack: Boolean) {
        // When set, every entry of the current back stack is popped first
        if (addToBackStack) {
            // The count is read once because popBackStack is asynchronous, so backStackEntryCount
            // does not drop while the loop runs.
            val count = supportFragmentManager.backStackEntryCount
            for (i in 0 until count) {
                supportFragmentManager.popBackStack()
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        // Custom animations: enter, exit, popEnter, popExit
        when (transition) {
            SlideDirection.FROM_LEFT -> {
                transaction.setCustomAnimations(
                    R.anim.slide_in_top,
                    R.anim.slide_out_bottom,
                    R.anim.slide_in_bottom,
                    R.anim.slide_out_top
                )
            }
            SlideDirection.FROM_RIGHT -> {
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }
            SlideDirection.FROM_TOP -> {
                transaction.setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
            SlideDirection.FROM_BOTTOM -> {
                transaction.setCustomAnimations(
                    R.anim.slide_in_bottom,
                    R.anim.slide_out_top,
                    R.anim.slide_in_top,
                    R.anim.slide_out_bottom
                )
            }
            null -> {

            }
        }
        transaction.replace(R.id.fl_container, fragment)
        // Each replacement adds one entry, and onBackPressed counts these entries to choose
        // between popping and finishing.
        transaction.addToBackStack(null)
        // Allows the commit even after state has been saved, accepting that the change can be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Order: the visible fragment gets the first chance through BackPressHandler, then entries are
     * popped, and the last entry ends the whole task.
     */
    override fun onBackPressed() {
        val supportFragmentManager = getSupportFragmentManager()

        val rootFragment = supportFragmentManager.findFragmentByTag("ROOT_TAG")
        val currentFragment = supportFragmentManager.findFragmentById(frameLayoutId) as? BackPressHandler

        // A fragment that does not implement BackPressHandler casts to null here and never
        // consumes the press.
        if (currentFragment?.handleBackPressed() == true) {
            return
        }

        val count = supportFragmentManager.backStackEntryCount
        // After onCreate's single WebFragment the count is 1, so the first back press at that
        // point finishes rather than emptying the container.
        if (count > 1) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            if (rootFragment != null && rootFragment.isVisible) {
                // finishAffinity closes this activity and every activity below it in the same
                // task.
                ActivityCompat.finishAffinity(this)
                return
            }

            ActivityCompat.finishAffinity(this)
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MainActivityBinding.inflate(getLayoutInflater())

        this.binding = binding
        setContentView(binding.root)
        val bundle = intent.extras
        var url = bundle?.getString("url")

        // Intent data takes precedence over the url extra, so a launch carrying both loads the
        // data URI.
        if (getIntent().getData() != null) {
            url = getIntent().data.toString()
        }

        if (url != null && url.isNotEmpty()) {
            var homeUrl = url

            // The match is a plain substring test, so the host text is rewritten wherever it
            // appears in the address.
            if (homeUrl.contains("shop.example")) {
                homeUrl = homeUrl.replace("shop.example", "mobile.example")
            }

            val fragment = WebFragment()
            if (homeUrl.isNotEmpty()) {
                fragment.homeUrl = homeUrl
            }

            // Both branches leave exactly one back-stack entry, which is what lets onBackPressed
            // finish on the first press.
            replaceFragment(fragment, null, true)
        } else {
            val fragment = WebFragment()
            replaceFragment(fragment, null, true)
        }

        // The fetch is asynchronous and writes to the same preference key as
        // MessagingService.onNewToken, so whichever runs last decides the stored token.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener({ task ->
                if (!task.isSuccessful) {
                    // On failure nothing is written and any previously stored token remains.
                    Log.e("FCM", task.exception.toString())
                    return@OnCompleteListener
                }

                val token = task.result

                lazyHolder.preferences.edit().putString("fklufjwlk234usfw", token).apply()
            }))

        // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions have no
        // prompt for it.
        if (Build.VERSION.SDK_INT >= 33) {
            val permission =
                ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 ties this prompt to the matching branch in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                    100
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions : Array<String>,
        grantResults : IntArray
    ) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                // Only a denial is reported; a grant, or the empty array returned when the request
                // is interrupted, shows nothing.
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    val str = getString(R.string.warning_message_about_disable_notifications)
                    val container = binding.flContainer as FrameLayout
                    val snackbar = Snackbar.make(container, str, Snackbar.LENGTH_SHORT)
                    snackbar.show()
                }
            }
        }
    }

    /**
     * For example, 45 shows a determinate bar at 45, 0 hides the bar, and 101 throws before any
     * visibility change.
     */
    fun setProgress2(progress: Int) {

        val pb = binding.progressBar as ProgressBar
        pb.isIndeterminate = false
        val params = pb.layoutParams
        params.height = 10
        if (progress < 0 || progress > 100) {
            throw Exception("Progress is out of bounds")
        }
        if (progress == 0) {
            pb.visibility = View.GONE
            return
        }
        pb.visibility = View.VISIBLE
        pb.setProgress(progress)
    }

    /**
     * Switches the same bar to indeterminate mode at a height of 28; nothing here hides it, and a
     * later setProgress2(0) is what sets it to GONE.
     */
    fun showLoading() {
        val pb = binding.progressBar as ProgressBar
        pb.isIndeterminate = true
        pb.layoutParams.height = 28

        val container = binding.flContainer as FrameLayout
        container.isClickable = false
        pb.visibility = View.VISIBLE
    }

    companion object {
        const val ZERO = 0
    }
}
