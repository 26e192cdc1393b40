/*
 * Base image view that adds two loading helpers, and ImageViewCenterCropRoundedCorners extends it.
 * Both helpers catch every Throwable and only print its stack trace, so a failed load never
 * reaches the caller.
 */
package net.wellavik.launcher.presentation.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import net.wellavik.libraries.android.extensions.isActivityAlive
import net.wellavik.planner.ui.extensions.loadUrl

open class WWImageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(ctx, attrs, defStyle) {

    fun loadImageWithCallbacks(url: String?, onSuccess: ((Drawable) -> Unit)?, onError: ((Exception?) -> Unit)?) {
        try {
            // Delegates to the loadUrl extension, which receives the optional success and error
            // callbacks.
            this.loadUrl(url, true, onSuccess, onError)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun loadImageFromPath(imagePath: String) {
        try {
            // When isActivityAlive reports false for this view's context, nothing is loaded and
            // the current image stays.
            if (isActivityAlive(context)) {
                Glide.with(this).load(imagePath).centerCrop().into(this)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
