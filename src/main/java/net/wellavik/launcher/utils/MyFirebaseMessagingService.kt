/*
 * Receives Firebase push tokens and messages, and routes each message by whether the app process
 * is started. An observer on the process lifecycle keeps the inForeground flag. onMessageReceived
 * reads that flag: in the foreground the body and URL are posted as an event on the shared
 * EventsViewModel; otherwise a system notification is built whose tap opens SplashScreenActivity
 * with the URL as an extra. New tokens go straight to PushTokenManager.
 */
package net.wellavik.launcher.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import net.wellavik.launcher.commons.utils.PushTokenManager
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.koin.core.context.GlobalContext
import uy.com.casamiento.launcher.R

/**
 * Push notifications: a new token is registered with the backend; a message shows a notification
 * that opens the app at its URL ("U"), or, while the app is in the foreground, the main screen's
 * notification banner.
 */
class MyFirebaseMessagingService : FirebaseMessagingService(), LifecycleObserver {

    /**
     * Set by the ON_START and ON_STOP callbacks below, which track the whole process rather than
     * one activity.
     */
    private var inForeground = false

    override fun onCreate() {
        super.onCreate()
        // Registered in onCreate and removed in onDestroy, so the flag is only updated while the
        // service exists.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForegroundStart() {
        inForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onForegroundStop() {
        inForeground = false
    }

    override fun onNewToken(token: String) {
        PushTokenManager.handleToken(this, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.data["title"] ?: message.notification?.title
        // Data fields win over notification fields. A message with no body in either is dropped
        // without any banner or notification.
        val body = message.data["message"] ?: message.notification?.body ?: return
        // A missing URL becomes an empty string, which still goes with the banner event and the
        // notification intent.
        val url = message.data["U"].orEmpty()
        if (inForeground) {
            GlobalContext.get().koin.get<EventsViewModel>().notificationBannerEvent
                .postValue(ConsumableEvent(Triple(body, url, "push")))
        } else {
            showNotification(title, body, url)
        }
    }

    private fun showNotification(title: String?, body: String, url: String) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android allows creating a channel that already exists, so this runs on every
            // notification.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        }
        val open = Intent(this, SplashScreenActivity::class.java).putExtra("U", url)
        // url.hashCode() is both the request code and the notification id. Messages with the same
        // URL replace one another, FLAG_UPDATE_CURRENT refreshes the extra, and an empty URL
        // always gives id 0.
        val content = PendingIntent.getActivity(this, url.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_heart)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(content)
            .build()
        manager.notify(url.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "push"
    }
}
