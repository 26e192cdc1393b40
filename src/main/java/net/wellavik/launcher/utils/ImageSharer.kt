/*
 * Shares an already saved image file through an ACTION_SEND chooser aimed at one fixed package.
 * The file is passed as a content URI with read permission granted. Nothing happens when the
 * activity is null or the file is missing, and any exception is swallowed, so the caller gets no
 * signal of failure.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Intent
import net.wellavik.libraries.android.extensions.getImageContentUri
import net.wellavik.libraries.android.extensions.getMimeTypeFromUrl
import uy.com.casamiento.launcher.R
import java.io.File

class ImageSharer : ImageDownloader.ImageDownloadListener {

    fun shareImage(activity: Activity?, downloadedImageFile: File?) {
        try {
            if (activity != null && downloadedImageFile != null && downloadedImageFile.exists()) {
                val imageUri = downloadedImageFile.getImageContentUri(activity.contentResolver)

                val intent = Intent(Intent.ACTION_SEND) // simple action to send stream
                intent.type = downloadedImageFile.name.getMimeTypeFromUrl()
                intent.putExtra(Intent.EXTRA_STREAM, imageUri) // here you send the image as extra stream
                intent.setPackage("com.instagram.android")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // grants the target app read access to the image
                activity.grantUriPermission("com.instagram.android", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // Request code 654 identifies this launch in the activity's onActivityResult.
                activity.startActivityForResult(
                    Intent.createChooser(intent, activity.getString(R.string.share)),
                    654
                )
            }
        } catch (e: Throwable) {
            // Do Nothing
        }
    }
}
