/*
 * Data-binding adapters for ImageView content: plain drawables, resource ids, mipmap names, URL
 * loading with defaults or placeholder colours, and a scale animation. When a callback is bound,
 * both URL adapters go through loadUrl. loadUrl reports each outcome to the callback and shows a
 * solid placeholder colour for an empty URL or a failed load. Without a callback, an empty URL
 * shows the default drawable at once. A non-empty URL goes to loadWithFallback, which shows the
 * default only if loading fails.
 */
package net.wellavik.launcher.presentation.base.binding

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.animation.BaseInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.ui.extensions.loadUrl

object ImageBinder {

    interface ImageLoadCallback {
        fun onLoadResult(showPreview: Boolean, result: Boolean)
    }

    @BindingAdapter("srcDrawable")
    @JvmStatic
    fun setDrawable(view: ImageView, drawable: Drawable) {
        view.setImageDrawable(drawable)
    }

    @BindingAdapter("srcResId")
    @JvmStatic
    fun setResource(view: ImageView, resourceId: Int) {
        view.setImageResource(resourceId)
    }

    @JvmOverloads
    @BindingAdapter(
        "imageUrl",
        "imageUrlDefault",
        "imageLoadListener",
        "imageLoadPreview",
        "placeholderColor",
        requireAll = false
    )
    @JvmStatic
    fun loadImage(
        view: ImageView,
        imageUrl: String?,
        imageUrlDefault: Drawable?,
        callback: ImageLoadCallback?,
        showPreview: Boolean?,
        placeholderColor: Int?
    ) {
        // Clears any tint that loadWithFallback left on a recycled view before new content is set.
        view.clearColorFilter()
        when {
            // A bound callback wins even when the URL is empty. In that case the callback gets
            // false and the placeholder colour replaces imageUrlDefault.
            callback != null -> loadWithDefaultColor(view, imageUrl, callback, showPreview, placeholderColor)
            imageUrl.isNullOrEmpty() -> view.setImageDrawable(imageUrlDefault)
            else -> loadWithFallback(view, imageUrl, imageUrlDefault, placeholderColor)
        }
    }

    @BindingAdapter("srcMipmapIcon")
    @JvmStatic
    fun setMipmapIcon(view: ImageView, icon: String) {
        // The name is looked up among this app's mipmaps. getIdentifier returns 0 when no mipmap
        // has that name.
        view.setImageResource(
            view.context.resources.getIdentifier(
                icon, "mipmap", view.context.packageName)
        )
    }

    @JvmOverloads
    @BindingAdapter(
        "loadImageUrl",
        "loadImageDefault",
        "loadImageCallback",
        "loadImagePlaceholderColor",
        "loadImageShowDefault",
        "loadImageShowFirstLetter",
        requireAll = false
    )
    @JvmStatic
    fun loadImageWithTint(
        view: ImageView,
        imageUrl: String?,
        imageUrlDefault: Drawable?,
        callback: ImageLoadCallback?,
        placeholderColor: Int?,
        shouldShowDefaultImage: Boolean,
        firstLetter: String?
    ) {
        view.clearColorFilter()
        when {
            callback != null -> loadWithPlaceholder(
                view, imageUrl, callback, placeholderColor, shouldShowDefaultImage, firstLetter)
            imageUrl.isNullOrEmpty() -> view.setImageDrawable(imageUrlDefault)
            else -> loadWithFallback(view, imageUrl, imageUrlDefault)
        }
    }

    @BindingAdapter("expanded")
    @JvmStatic
    fun animateScale(imageView: ImageView, expanded: Boolean) {
        val isVisible = imageView.visibility != View.GONE

        // Collapsing a view that is already GONE does nothing. Expanding always animates.
        if (expanded == false && !isVisible) {
            return
        }
        // Expanding grows from 0 to 1 over 400 ms with a bounce. Collapsing shrinks from 1 to 0
        // over 200 ms, slowing down as it goes.
        val start = if (expanded == true) 0f else 1f
        val end = if (expanded == true) 1f else 0f
        val duration = if (expanded == true) 400L else 200L
        val interpolator: BaseInterpolator =
            if (expanded == true) BounceInterpolator() else DecelerateInterpolator()
        val animation = ValueAnimator.ofFloat(start, end)
        animation.interpolator = interpolator
        animation.duration = duration
        animation.addUpdateListener { animator: ValueAnimator ->
            val value = animator.animatedValue as Float
            imageView.scaleX = value
            imageView.scaleY = value

            // Expanding from GONE: the first frame has value 0 and sets VISIBLE, so the growth can
            // be seen. Collapsing: the first frame has value 1 and keeps the view VISIBLE, and the
            // last frame has value 0 and sets GONE.
            if (value == 0f) imageView.visibility = if (expanded == true) View.VISIBLE else View.GONE
            else if (value == 1f && expanded == false)  imageView.visibility = View.VISIBLE
        }
        animation.start()
    }

    private fun loadUrl(
        view: ImageView,
        imageUrl: String?,
        callback: ImageLoadCallback,
        showPreview: Boolean?,
        placeholderColor: Int,
    ) {
        if (imageUrl.isNullOrEmpty()) {
            // A null showPreview is reported as false.
            callback.onLoadResult(showPreview ?: false, false)
            view.setImageDrawable(ColorDrawable(placeholderColor))
            return
        }

        view.loadUrl(
            imageUrl,
            onResourceReady = {
                callback.onLoadResult(showPreview ?: false, true)
            },
            onLoadFailed = {
                callback.onLoadResult(showPreview ?: false, false)
                view.setImageDrawable(ColorDrawable(placeholderColor))
            }
        )
    }

    private fun loadWithDefaultColor(
        view: ImageView,
        imageUrl: String?,
        callback: ImageLoadCallback,
        showPreview: Boolean?,
        placeholderColor: Int?,
    ) {
        // A null placeholderColor falls back to the ColorRes.placeholder colour.
        val color = placeholderColor ?: view.context.getColorCompat(ColorRes.placeholder)
        loadUrl(view, imageUrl, callback, showPreview, color)
    }

    private fun loadWithPlaceholder(
        view: ImageView,
        imageUrl: String?,
        callback: ImageLoadCallback,
        placeholderColor: Int?,
        shouldShowDefaultImage: Boolean,
        firstLetter: String?,
    ) {
        val color = when {
            // With no default image and an empty firstLetter, the standard placeholder colour is
            // used even when placeholderColor is set. Example: shouldShowDefaultImage false and
            // firstLetter "" give ColorRes.placeholder. Otherwise an explicit placeholderColor
            // wins.
            !shouldShowDefaultImage && TextUtils.isEmpty(firstLetter) ->
                view.context.getColorCompat(ColorRes.placeholder)
            placeholderColor != null -> placeholderColor
            else -> view.context.getColorCompat(ColorRes.placeholder)
        }
        // The callback is always told showPreview is true on this path.
        loadUrl(view, imageUrl, callback, true, color)
    }

    private fun loadWithFallback(
        view: ImageView,
        imageUrl: String,
        imageUrlDefault: Drawable?,
        placeholderColor: Int? = null
    ) {
        view.loadUrl(
            imageUrl,
            onLoadFailed = {
                view.setImageDrawable(imageUrlDefault)
                placeholderColor?.let {
                    // SRC_ATOP tints only the pixels the default drawable actually draws.
                    view.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                }
            }
        )
    }
}
