/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed registration token is saved to
 * preferences, and each incoming message becomes a system notification that opens MainActivity
 * when tapped. The message's data map is copied into the intent extras, where a url key chooses
 * the page MainActivity loads. The channel is registered on every message on API 26 and later;
 * registering an existing channel again only updates its name and description.
 */
package com.zalbeno.nelsetteapp

import preferences.PreferencesStorage
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MessagingService : FirebaseMessagingService() {

    private val lazyHolder by lazy(LazyThreadSafetyMode.NONE) {
        PreferencesStorage(this)
    }

    /**
     * Writes to the same key MainActivity uses when it fetches the token at startup.
     */
    override fun onNewToken(token: String) {
        val prefs = lazyHolder
        prefs.preferences.edit().putString("fklufjwlk234usfw", token).apply()
    }

    override fun onMessageReceived(message: RemoteMessage) {

        val data = message.data
        val notification = message.notification

        val intent = Intent(applicationContext, MainActivity::class.java)
        // NEW_TASK is required to start an activity from a service, and CLEAR_TASK makes
        // MainActivity start fresh so onCreate reads these extras.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        for (key in data.keys) {
            // Each data entry becomes a String extra under its own key, because FCM data payloads
            // carry string values.
            intent.putExtra(key, data.getOrDefault(key, null) as String)
        }

        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent
        // whose extras the newest message replaces.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)

        var channelId = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The localized name is also used as the channel id, and channelId captures it for the
            // builder.
            val channel = NotificationChannel(name, name, importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            channelId = channel.id
        }

        // setChannelId overrides the "event" id given to the constructor; below API 26 it is
        // empty, since channels do not exist there.
        val builder = NotificationCompat.Builder(this, "event")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_logo_24_m)
            .setContentTitle(notification?.title ?: "")
            .setContentText(notification?.body ?: "")
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setChannelId(channelId)

        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        NotificationManagerCompat.from(this).notify(0, builder.build())
    }
}
