/*
 * Sets ImageView content either from a drawable resource looked up by name or from a URL through
 * Glide. Both URL loaders do nothing for a null URL or when isActivityAlive() is false. loadUrl
 * lets Glide place the drawable in the view and reports the outcome through callbacks.
 * loadUrlWithTarget fetches a Bitmap into a custom target and leaves displaying it to the
 * callbacks.
 */
package net.wellavik.planner.ui.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import net.wellavik.libraries.android.extensions.getDrawableResourceId
import net.wellavik.libraries.android.extensions.isActivityAlive

fun ImageView.setImageResourceByName(name: String?) {
    // An ampersand is spelled out before lookup, so "salt & pepper" becomes "salt and pepper". A
    // resource id of 0 means no match, and the image is cleared.
    val imageName: String? = name?.replace("&", "and")
    val resourceId = getDrawableResourceId(context, imageName)
    if (resourceId != 0) {
        setImageResource(resourceId)
    } else {
        setImageDrawable(null)
    }
}

fun ImageView.loadUrl(
    url: String?,
    shouldLoadAsGif: Boolean = false,
    onResourceReady: ((drawable: Drawable) -> Unit)? = null,
    onLoadFailed: ((exception: Exception?) -> Unit)? = null
) {
    url?.let {
        if (context.isActivityAlive()) {
            Glide.with(this)
                .load(url)
                .also {
                    // GIF loads skip Glide's transformations, such as scaling to the view's scale
                    // type.
                    if (shouldLoadAsGif) it.dontTransform()
                }
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            onLoadFailed?.invoke(e)
                            // Returning true marks the failure as handled, so Glide does not pass
                            // it on to the target's own error handling.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            onResourceReady?.invoke(resource)
                            // Returning false lets Glide still set the drawable into this
                            // ImageView after the callback runs.
                            return false
                        }
                    }
                )
                .into(this)
        }
    }
}

fun ImageView.loadUrlWithTarget(
    url: String?,
    onLoadStarted: (() -> Unit)? = null,
    onResourceReady: ((bitmap: Bitmap) -> Unit)? = null,
    onLoadCleared: (() -> Unit)? = null
) {
    url?.let {
        if (context.isActivityAlive()) {
            Glide.with(this)
                .asBitmap()
                .load(url)
                .into(
                    object : CustomTarget<Bitmap?>() {
                        override fun onLoadStarted(drawable: Drawable?) {
                            super.onLoadStarted(drawable)
                            onLoadStarted?.invoke()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            onResourceReady?.invoke(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Runs when Glide releases the bitmap; callers should stop using any
                            // bitmap received in onResourceReady.
                            onLoadCleared?.invoke()
                        }
                    }
                )
        }
    }
}
