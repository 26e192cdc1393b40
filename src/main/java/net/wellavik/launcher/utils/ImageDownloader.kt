package net.wellavik.launcher.utils

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import io.reactivex.Single
import net.wellavik.libraries.android.classes.getUploadsCacheDir
import net.wellavik.libraries.android.extensions.copyFileToDownloadsFolder
import net.wellavik.libraries.android.extensions.copyUriToFile
import net.wellavik.libraries.android.extensions.resolveFilePath
import net.wellavik.libraries.base.extensions.deleteFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageDownloader(private val activity: Activity?) {

    private var imageUrl: String? = null
    private var downloadId: Long? = null
    private var downloadManager: DownloadManager? = null
    private var downloadedFile: File? = null

    /**
     * Reacts to every download-complete broadcast; the status check itself filters by downloadId.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkDownloadStatus()
        }
    }

    private fun checkDownloadStatus() {
        // Does nothing unless both downloadId and downloadManager are set; the status and reason
        // columns of the first matching row are read and logged.
        downloadId?.let { id ->
            downloadManager?.let { manager ->
                val query = DownloadManager.Query()
                query.setFilterById(downloadId ?: return)

                val c: Cursor = manager.query(query)
                if (c.moveToFirst()) {
                    val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    // COLUMN_REASON holds either a pause reason or an error code, depending on the
                    // status, so it is decoded only in the PAUSED and FAILED branches.
                    val statusInt = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON))
                    when (c.getInt(columnIndex)) {
                        DownloadManager.STATUS_PAUSED -> {
                            var reason = ""
                            when (statusInt) {
                                DownloadManager.PAUSED_QUEUED_FOR_WIFI -> reason = "PAUSED_QUEUED_FOR_WIFI"
                                DownloadManager.PAUSED_WAITING_FOR_NETWORK -> reason = "PAUSED_WAITING_FOR_NETWORK"
                                DownloadManager.PAUSED_WAITING_TO_RETRY -> reason = "PAUSED_WAITING_TO_RETRY"
                                DownloadManager.PAUSED_UNKNOWN -> reason = "PAUSED_UNKNOWN"
                            }
                            println("JS_DOWNLOAD_IMAGE :: PAUSED: $reason")
                        }
                        DownloadManager.STATUS_PENDING -> println("JS_DOWNLOAD_IMAGE :: PENDING")
                        DownloadManager.STATUS_RUNNING -> println("JS_DOWNLOAD_IMAGE :: RUNNING")
                        DownloadManager.STATUS_SUCCESSFUL -> println("JS_DOWNLOAD_IMAGE :: SUCCESSFUL")
                        DownloadManager.STATUS_FAILED -> {
                            var reason = ""
                            when (statusInt) {
                                DownloadManager.ERROR_CANNOT_RESUME -> reason = "ERROR_CANNOT_RESUME"
                                DownloadManager.ERROR_DEVICE_NOT_FOUND -> reason = "ERROR_DEVICE_NOT_FOUND"
                                DownloadManager.ERROR_FILE_ALREADY_EXISTS -> reason = "ERROR_FILE_ALREADY_EXISTS"
                                DownloadManager.ERROR_FILE_ERROR -> reason = "ERROR_FILE_ERROR"
                                DownloadManager.ERROR_HTTP_DATA_ERROR -> reason = "ERROR_HTTP_DATA_ERROR"
                                DownloadManager.ERROR_TOO_MANY_REDIRECTS -> reason = "ERROR_TOO_MANY_REDIRECTS"
                                DownloadManager.ERROR_INSUFFICIENT_SPACE -> reason = "ERROR_INSUFFICIENT_SPACE"
                                DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> reason = "ERROR_UNHANDLED_HTTP_CODE"
                                DownloadManager.ERROR_UNKNOWN -> reason = "ERROR_UNKNOWN"
                            }
                            println("JS_DOWNLOAD_IMAGE :: FAILED: $reason")
                            // Only a failed download drops the tracked file; the other statuses
                            // are just logged.
                            clearFile()
                        }
                    }
                }
            }
        }
    }

    fun downloadImageSingle(url: String?): Single<File> {
        // Single.create defers all work until subscription, so each subscriber runs the permission
        // check and the copy again.
        return Single.create { emitter ->
            try {
                if (activity != null && url != null) {
                    applySecureUrl(url)

                    val checkSelfPermission = ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // A refused permission fails with PermissionDeniedException, so subscribers
                    // can tell it apart from other errors.
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        clearFile()
                        if (!emitter.isDisposed) {
                            emitter.onError(PermissionDeniedException())
                        }
                        return@create
                    }

                    val savedFile = imageUrl?.let { saveImageToStorage(activity, it) }
                    // A file that is missing or zero bytes counts as a failure and is emitted as a
                    // plain Throwable.
                    if (savedFile != null && savedFile.exists() && savedFile.length() > 0) {
                        emitter.onSuccess(savedFile)
                    } else {
                        clearFile()
                        if (!emitter.isDisposed) {
                            emitter.onError(Throwable())
                        }
                    }
                }
            } catch (t: Throwable) {
                // Exceptions from the permission check or the copy helpers land here and are
                // emitted as the error.
                println("JS_DOWNLOAD_IMAGE :: Throwable -->> $t")
                clearFile()
                if (!emitter.isDisposed) {
                    emitter.onError(t)
                }
            }
        }
    }

    /**
     * Produces names of the form IMG_yyyyMMdd_HHmmss.jpg in the default locale. The name changes
     * only once a second, so two saves in the same second share a name.
     */
    private fun buildFileName(): String {
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        return "IMG_${format.format(Date())}.jpg"
    }

    private fun saveImageToStorage(activity: Activity, url: String): File? {
        val fileName = buildFileName()
        // Returns null when any copy or path step yields null, which downloadImageSingle turns
        // into an error.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Copied to the uploads cache first, then moved into the public Downloads collection
            val tempFile = File(getUploadsCacheDir(activity), fileName)
            downloadedFile = tempFile

            copyUriToFile(Uri.parse(url), tempFile)?.let { tempImage ->
                val movedImagePath = activity.run {
                    copyFileToDownloadsFolder(
                            tempImage,
                            this.contentResolver
                    )
                }?.let { filepath ->
                    resolveFilePath(
                            filepath,
                            activity
                    )
                }
                // The result is a File built from the path resolved for the Downloads entry, not
                // the temporary copy.
                if (movedImagePath != null) File(movedImagePath) else null
            }
        } else {
            val publicDirectory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloadedFile = File(publicDirectory.absolutePath, fileName)

            // Any existing file with the same name is removed first, so a second save within the
            // same second replaces it.
            deleteFile(File(publicDirectory, fileName))
            copyUriToFile(Uri.parse(url), downloadedFile)
        }
    }

    private fun applySecureUrl(url: String) {
        imageUrl = url.replace("http://", "https://", false)
    }

    /**
     * Each read builds a new Single from the URL stored by the last downloadImageSingle call.
     */
    val imageFileObservable: Single<File>
        get() = downloadImageSingle(imageUrl)

    private fun clearFile() {
        downloadedFile = null
    }

    /**
     * Must be paired with unregisterReceiver; unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    fun registerReceiver() {
        if (activity != null) {
            activity.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    fun unregisterReceiver() {
        if (activity != null) {
            activity.unregisterReceiver(downloadReceiver)
        }
    }

    /**
     * Error type emitted when the write-storage permission is not granted.
     */
    class PermissionDeniedException : Throwable()
    /**
     * Empty marker interface implemented by ImageSharer and NotificationHelper.
     */
    interface ImageDownloadListener
}
