/*
 * Takes a bitmap loaded by Glide, saves it as a JPEG in the uploads cache and sends it through the
 * web service's appUploader call. The web view first loads callbackUrl. A success response with
 * errorCode 0 makes it load the server's callback URL and deletes the cached file. A failure makes
 * it load fallbackUrl and show an error toast.
 */
package net.wellavik.launcher.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import net.wellavik.launcher.commons.legacycode.api.models.UploadResponse
import net.wellavik.libraries.android.classes.deleteUploadFile
import net.wellavik.libraries.android.classes.getUploadsCacheDir
import net.wellavik.libraries.android.classes.saveBitmap
import net.wellavik.libraries.android.classes.toUploadsCacheFile
import net.wellavik.libraries.android.extensions.getRealPath
import net.wellavik.planner.ui.views.webview.NestedScrollWebView
import org.apache.commons.lang3.StringUtils
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedFile
import timber.log.Timber
import uy.com.casamiento.launcher.R

class AvatarUploadTarget(
    private val context: Context,
    private val uploaderType: String,
    private val webView: NestedScrollWebView?,
    private val callbackUrl: String?,
    private val fallbackUrl: String?,
    private val imageUri: Uri
) : SimpleTarget<Bitmap>() {

    /**
     * Returns the text inside the first pair of single quotes, e.g. "done('abc','x')" gives "abc".
     * An empty callbackUrl or one without quotes gives an empty string.
     */
    fun parseQuotedValue(): String {
        val empty = ""

        if (callbackUrl.isNullOrEmpty()) return empty

        val parts = StringUtils.substringsBetween(callbackUrl, "'", "'")
        if (parts == null || parts.isEmpty()) return empty

        return parts[0]
    }

    fun saveBitmapToFile(bitmap: Bitmap): File {
        val uploadFile = imageUri.toUploadsCacheFile(context)
        // Uses the path of a copy in the uploads cache when one is made, else the URI's real path,
        // and passes it to saveBitmap with the new file.
        val filePath = uploadFile?.path ?: imageUri.getRealPath(context)
        val cacheDir = context.getUploadsCacheDir()
        // The millisecond timestamp changes the file name from one call to the next.
        return File(cacheDir, "avatar-${System.currentTimeMillis()}.jpg").also {
            bitmap.saveBitmap(filePath, it, 90, false)
        }
    }

    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        val file = saveBitmapToFile(resource)
        val avatar = TypedFile("image/jpeg", file)

        if (callbackUrl != null) {
            // Navigation to callbackUrl happens right after saving, before the upload result is
            // known.
            webView?.loadUrl(callbackUrl)
        }

        WebUrlResolver.getWebService()?.appUploader(
            avatar,
            uploaderType,
            parseQuotedValue(),
            object : Callback<UploadResponse?> {
                override fun success(uploadResponse: UploadResponse?, response: Response) {
                    // All three conditions must hold, otherwise a successful HTTP call leaves the
                    // cached file and the web view untouched.
                    if (uploadResponse != null && uploadResponse.errorCode == 0 && uploadResponse.callback != null) {
                        Timber.tag("LauncherUsersAndroid")
                            .i("success: %s", uploadResponse.callback)

                        context.deleteUploadFile(file)
                        webView?.loadUrl(uploadResponse.callback)
                        System.gc()
                        System.runFinalization()
                    }
                }

                override fun failure(error: RetrofitError) {
                    if (fallbackUrl != null) {
                        webView?.loadUrl(fallbackUrl)
                    }
                    Toast.makeText(
                        context,
                        context.getString(R.string.toast_error_uploader),
                        Toast.LENGTH_LONG
                    ).show()
                    Timber.tag("LauncherUsersAndroid").e(error, "appUploader failure")
                }
            }
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
