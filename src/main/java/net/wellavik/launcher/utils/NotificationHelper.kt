/*
 * Posts high-priority notifications, optionally with a large icon and a tap action. The tap action
 * either opens a saved image file or opens SplashScreenActivity with a URL. showNotification
 * builds the notification first, creates the channel on Android O and later, then posts it under a
 * random id. channelId and channelName are recomputed on each read but always yield the same text,
 * so the channel set on the builder matches the one created.
 */
package net.wellavik.launcher.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.libraries.android.extensions.getColorCompat
import uy.com.casamiento.launcher.R
import java.io.File
import java.util.Random

class NotificationHelper(private val appContext: Context) : ImageDownloader.ImageDownloadListener {

    companion object {
        private const val NOTIFICATION_CHANNEL_ID: String = "Users Channel ID"
        private const val NOTIFICATION_CHANNEL_NAME: String = "Users Channel"
    }

    /**
     * Returns the constant followed by a space and a fixed suffix.
     */
    private val channelId: String
        get() {
            var result = NOTIFICATION_CHANNEL_ID
            try {
                result = NOTIFICATION_CHANNEL_ID + " " + "uY"
            } catch (e: Exception) {
            }
            return result
        }

    private val channelName: String
        get() {
            var result = NOTIFICATION_CHANNEL_NAME
            try {
                result = NOTIFICATION_CHANNEL_NAME + " " + "uY"
            } catch (e: Exception) {
            }
            return result
        }

    private fun randomNotificationId(): Int {
        // nextInt(8999) gives 0 to 8998, so ids run from 1000 to 9998, drawn fresh on each call. A
        // new id equal to one still shown replaces that notification.
        return Random().nextInt(9999 - 1000) + 1000
    }

    private fun createOpenFilePendingIntent(file: File): PendingIntent {
        val notificationIntent = Intent()
        notificationIntent.action = Intent.ACTION_VIEW
        // The authority must match a FileProvider declared for the package name plus
        // .fileprovider, and the file must lie under a path that provider exposes; otherwise
        // getUriForFile throws IllegalArgumentException.
        notificationIntent.setDataAndType(FileProvider.getUriForFile(appContext, appContext.packageName + ".fileprovider", file), "image/*")
        notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ONE_SHOT lets this intent be sent only once, and FLAG_IMMUTABLE stops anyone who
        // sends it from filling in its intent.
        return PendingIntent
            .getActivity(
                appContext,
                randomNotificationId(),
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
    }

    private fun buildNotification(
        title: String?,
        message: String?,
        imageFile: File?,
        icon: Bitmap?,
        url: String?
    ): Notification {

        var notificationContent: PendingIntent? = null
        // A tap action is attached only when the file exists and is non-empty, or when a link is
        // given, which opens the app at it as a push message's link does.
        imageFile?.let {
            if (it.exists() && it.length() > 0) {
                notificationContent = createOpenFilePendingIntent(it)
            }
        }
        // Checked after the file, so when both are present the URL action replaces the file
        // action.
        if (!url.isNullOrEmpty()) {
            val open = Intent(appContext, SplashScreenActivity::class.java).putExtra("U", url)
            notificationContent = PendingIntent.getActivity(appContext, randomNotificationId(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        return appContext.let {
            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(it)
            // BigTextStyle shows the full message when expanded. On O and later, the channel's
            // importance governs instead of the priority, and setChannelId is what attaches the
            // notification to that channel.
            notificationBuilder
                .setSmallIcon(R.drawable.ic_stat_heart)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setColor(getColorCompat(it, R.color.color_primary))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setChannelId(channelId)

            notificationContent?.let { content ->
                notificationBuilder.setContentIntent(content)
            }

            // Title and text are left unset when null or empty.
            if (!TextUtils.isEmpty(title)) {
                notificationBuilder.setContentTitle(title)
            }

            if (!TextUtils.isEmpty(message)) {
                notificationBuilder.setContentText(message)
            }

            icon?.let {
                notificationBuilder.setLargeIcon(icon)
            }

            notificationBuilder.build()
        }
    }

    fun showNotification(title: String?, message: String?, imageFile: File?, icon: Bitmap?, url: String? = null) {
        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = buildNotification(title, message, imageFile, icon, url)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = channelId.let { channel -> NotificationChannel(channel, channelName, importance) }
            // Runs on every show; creating a channel whose id already exists does not add a second
            // channel.
            notificationManager.createNotificationChannel(mChannel)
        }

        notificationManager.notify(randomNotificationId(), notification)
    }
}
