/*
 * Checks the two notifications the launcher posts: one built from an incoming push message's data
 * and one for an image saved to the downloads folder. Each test first drives the code that posts
 * the notification, either the messaging service's onMessageReceived or NotificationHelper
 * directly. It then reads the only notification back from Robolectric's shadow
 * NotificationManager. Finally it unwraps the content PendingIntent to see what a tap would
 * launch.
 */
package net.wellavik.launcher.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A push message that arrives while the app is not in front is shown as a notification, and a tap
 * on it starts the app at the message's URL.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun aPushMessageIsANotificationThatOpensTheAppAtItsUrl() {
        // create() runs the service's onCreate, as the system would before handing it a message.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The data payload alone carries the title, the body and the "U" URL, and each must come
        // out unchanged below.
        service.onMessageReceived(RemoteMessage.Builder("standin@push")
            .addData("title", "Foto Luz")
            .addData("message", "We have your date free")
            .addData("U", "https://www.portal.example/mailbox/conversations/1")
            .build())

        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Foto Luz", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("We have your date free", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // savedIntent is the Intent wrapped by the content PendingIntent, so this checks what a
        // tap launches without sending it.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, open.component?.className)
        assertEquals("https://www.portal.example/mailbox/conversations/1", open.getStringExtra("U"))
    }

    /** The notification of a downloaded image opens it in a viewer, through a content URI with read access to it. */
    @Test
    fun aDownloadedImagesNotificationOpensItForTheViewerToRead() {
        val context = RuntimeEnvironment.getApplication()
        // A three-byte file is written under the emulated external downloads folder so its bytes
        // can be read back through the notification's URI at the end.
        val image = File(Environment.getExternalStorageDirectory(), "${Environment.DIRECTORY_DOWNLOADS}/IMG_20260912_093005.jpg")
            .apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        NotificationHelper(context).showNotification(null, image.name, image, null)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val open = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content", open.data?.scheme)
        // Infix and binds tighter than !=, so the flags are masked first and then compared.
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading through the content resolver proves the URI leads back to this very file, not
        // just that its scheme is content.
        assertArrayEquals(byteArrayOf(1, 2, 3), context.contentResolver.openInputStream(open.data!!)!!.use { it.readBytes() })
    }
}
