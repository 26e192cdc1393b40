/*
 * Shows a vendor card in which each property setter writes its value straight into the matching
 * bound view and sets its visibility. The image, rating, counter and favourite properties keep
 * their own backing fields. Title, location and match are read back from their text views, so
 * setting one of them to null reads back as an empty string.
 */
package net.wellavik.planner.ui.views.recommendedvendor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.visibleOrGone
import net.wellavik.libraries.android.extensions.visibleOrInvisible
import net.wellavik.planner.ui.databinding.ViewRecommendedVendorBinding
import net.wellavik.planner.ui.extensions.loadUrl

class RecommendedVendorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: ViewRecommendedVendorBinding =
        ViewRecommendedVendorBinding.inflate(LayoutInflater.from(context), this, true)

    var imageUrl: String? = null
        set(value) {
            field = value
            // A null URL leaves the image already loaded in place.
            value?.let { binding.ivItem.loadUrl(value) }
        }

    var rating: Float? = null
        set(value) {
            field = value
            // Invisible rather than gone keeps the row's space. For example, 0.8 with five stars
            // shows 4 stars, and null shows 0.
            binding.vgRating.visibleOrInvisible(value != null)
            // The rating is a fraction of the full star count
            binding.rbRating.rating = (value ?: 0f) * binding.rbRating.numStars
        }

    var counter: Int? = null
        set(value) {
            field = value
            // A null counter shows no text.
            binding.tvCounter.text = value?.toString()
        }

    var favourite: Boolean = false
        set(value) {
            field = value
            // The favourite icon takes no space when the flag is false.
            binding.ivFavourite.visibleOrGone(value)
        }

    var title: String?
        get() = binding.tvTitle.text.toString()
        set(value) {
            binding.tvTitle.text = value
        }
    var location: String?
        get() = binding.tvLocation.text.toString()
        set(value) {
            // A null or empty location removes the line from the layout instead of leaving a blank
            // row.
            binding.tvLocation.visibleOrGone(!value.isNullOrEmpty())
            binding.tvLocation.text = value
        }
    var match: String?
        get() = binding.tvMatch.text.toString()
        set(value) {
            binding.tvMatch.visibleOrGone(!value.isNullOrEmpty())
            binding.tvMatch.text = value
        }
}
