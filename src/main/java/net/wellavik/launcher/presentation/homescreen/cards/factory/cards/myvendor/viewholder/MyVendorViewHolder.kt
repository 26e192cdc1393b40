/*
 * Holds the views of one vendor tile and offers setters that write into them, each finding its
 * view through findCachedView. setPhotoUrl and setBadgeText share the category icon view: the
 * photo setter decides whether it shows, and the badge setter decides which image it draws.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setImageResourceByName

class MyVendorViewHolder(
    override val containerView: View,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * These hold the last values given to setBadgeVisible, setPhotoUrl and setBadgeText; each
     * setter reads its own field back only within the same call.
     */
    private var visible = false
    private var photoUrl: String? = null
    private var badgeText: String? = null
    private var viewCache: HashMap<Int, View?>? = null

    fun setTitle(text: String?) {
        findCachedView<TextView>(ViewIds.tv_vendor_title)?.text = text
    }

    fun setPhotoUrl(url: String?) {
        photoUrl = url
        // A null or empty URL counts as missing, so the category icon and both placeholder layers
        // show; with "" all three become visible while the photo view is still handed the URL.
        val isFallback = url.isNullOrEmpty()
        findCachedView<AppCompatImageView>(ViewIds.iv_category_icon)?.visibleIf(isFallback)
        findCachedView<ImageView>(ViewIds.iv_placeholder_background)?.visibleIf(isFallback)
        findCachedView<ImageView>(ViewIds.iv_placeholder_frame)?.visibleIf(isFallback)
        findCachedView<ImageView>(ViewIds.iv_vendor_photo)?.loadUrl(photoUrl)
    }

    fun setBadgeText(text: String?) {
        badgeText = text
        findCachedView<AppCompatImageView>(ViewIds.iv_category_icon)?.let { imageView ->
            imageView.setImageResourceByName(badgeText)
        }
    }

    fun setBadgeVisible(visible: Boolean) {
        this.visible = visible
        findCachedView<ImageView>(ViewIds.iv_badge)?.visibleIf(this.visible)
    }

    // Looks views up under containerView once and keeps them by id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A lookup that found nothing is stored as null and fails this check again, so a missing
        // id is searched for on every call.
        if (view == null) {
            view = containerView.findViewById(id)
            cache[id] = view
        }
        return view as T?
    }
}
