/*
 * Shows one vendor row: image, title, review count, rating bar, description and a saved icon. Each
 * setter records its value in a private field and then updates the matching view, found through an
 * id cache kept by each holder. The holder is rebound by calling all the setters again, as the
 * bind extension does.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.planner.ui.extensions.loadUrl

class VendorViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    /**
     * These fields only mirror the last values passed to the setters; no view reads its state back
     * from them.
     */
    private var iconVisible = false
    private var rating: Float = 0f
    private var imageUrl: String? = null
    private var badgeVisible = false
    private var descriptionHighlighted = false
    private var subtitleVisible = false
    private var descriptionVisible = false
    private var viewCache: HashMap<Int, View?>? = null

    fun setSubtitleVisible(visible: Boolean) {
        this.subtitleVisible = visible
        findViewByIdCached<TextView>(ViewIds.reviewsText)?.setVisibleOrGone(subtitleVisible)
    }

    fun setBadgeVisible(visible: Boolean) {
        this.badgeVisible = visible
        findViewByIdCached<LinearLayout>(ViewIds.ratingLayout)?.setVisibleOrGone(badgeVisible)
    }

    fun setIconVisible(visible: Boolean) {
        iconVisible = visible
        findViewByIdCached<ImageView>(ViewIds.savedIcon)?.setVisibleOrGone(iconVisible)
    }

    fun setTitle(title: String?) {
        findViewByIdCached<TextView>(ViewIds.titleText)?.text = title
    }

    /**
     * Writes to the same reviewsText view that setSubtitleVisible shows or hides.
     */
    fun setSubtitle(title: String?) {
        findViewByIdCached<TextView>(ViewIds.reviewsText)?.text = title
    }

    fun setDescription(description: String?) {
        findViewByIdCached<TextView>(ViewIds.descriptionText)?.text = description
    }

    /**
     * A null url skips loading and leaves the image view as it is.
     */
    fun setImageUrl(url: String?) {
        imageUrl = url
        imageUrl?.let {
            findViewByIdCached<ImageView>(ViewIds.vendorImage)?.loadUrl(it)
        }
    }

    fun setDescriptionVisible(visible: Boolean) {
        descriptionVisible = visible
        findViewByIdCached<TextView>(ViewIds.descriptionText)?.setVisibleOrGone(descriptionVisible)
    }

    /**
     * Uses highlightedText when highlighted and defaultText otherwise. The color is resolved from
     * the item view's context and applied to descriptionText.
     */
    fun setDescriptionHighlighted(highlighted: Boolean) {
        descriptionHighlighted = highlighted
        itemView.context?.let {
            val contextColor = it.getColorCompat(
                when (descriptionHighlighted) {
                    true -> ColorRes.highlightedText
                    else -> ColorRes.defaultText
                }
            )
            findViewByIdCached<TextView>(ViewIds.descriptionText)?.setTextColor(contextColor)
        }
    }

    /**
     * Bind passes 0 here for vendors with a negative rating.
     */
    fun setRating(value: Float) {
        rating = value
        findViewByIdCached<AppCompatRatingBar>(ViewIds.ratingBar)?.rating = rating
    }

    /**
     * Works like the cache in KeepSearchingVendorsViewHolder: views that are found are kept per
     * id, null lookups are tried again, and a view of another type comes back as null.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T : View> findViewByIdCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = containerView.findViewById<T>(id)
            viewCache!![id] = view
        }
        return view as? T
    }
}
