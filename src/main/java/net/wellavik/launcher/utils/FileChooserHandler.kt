/*
 * Keeps the picked file's URI and metadata for a chooser flow. When a chooser returns OK, it loads
 * the picked image as a bitmap into an AvatarUploadTarget built from that stored state. The caller
 * must set photoPath, fileName and fileType before the result arrives, because they are read when
 * the target is built.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import net.wellavik.libraries.android.extensions.isActivityAlive
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

class FileChooserHandler(private val context: Context) : FileChooserState {

    override var selectedUri: Uri? = null
    override var photoPath: String? = null
    override var fileName: String? = null
    override var fileType: String? = null

    private var imageTarget: com.bumptech.glide.request.target.Target<Bitmap>? = null

    override fun onImageResult(activity: Activity, view: NestedScrollWebView?, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val result = intent.data
                // A result without data keeps any URI chosen earlier, so that URI is loaded again.
                if (result != null) {
                    selectedUri = result
                }
            }

            if (activity.isActivityAlive()) {
                // The string template turns a null photoPath into the text "null".
                selectedUri?.let { uri ->
                    imageTarget = AvatarUploadTarget(
                            context,
                            "$photoPath",
                            view,
                            fileName,
                            fileType,
                            uri
                    )
                    loadPreview(activity)
                }
            }
        }
    }

    private fun loadPreview(context: Context) {
        selectedUri?.let { uri ->
            val target = imageTarget
            if (context.isActivityAlive() && target != null) {
                // Uses the activity as the Glide context so the load follows its lifecycle;
                // override(1024) asks for a bitmap sized to fit 1024 by 1024.
                Glide.with(context)
                        .asBitmap()
                        .load(uri)
                        .override(1024)
                        .into(target)
            }
        }
    }
}
