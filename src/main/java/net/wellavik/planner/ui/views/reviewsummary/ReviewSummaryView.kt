/*
 * Shows an image, title, subtitle, star rating and review count, and each property writes through
 * to its bound view. When XML attributes are given, init reads the title, subtitle, rating, count
 * and whether the rating can be changed, then assigns them through the same setters.
 */
package net.wellavik.planner.ui.views.reviewsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.visibleOrGone
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.FlexibleRatingBinding
import net.wellavik.planner.ui.extensions.loadUrl

class ReviewSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Lazy inflation means that when the view is built without attrs, its layout is inflated only
     * when a property is first set.
     */
    private val binding by lazy { FlexibleRatingBinding.inflate(LayoutInflater.from(context), this, true) }

    var imageUrl: String? = null
        set(value) {
            field = value
            binding.image.loadUrl(value)
        }
    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }
    var subtitle: String? = null
        set(value) {
            field = value
            binding.subtitle.text = value
        }
    var rating: Float = 0f
        set(value) {
            field = value
            binding.ratingBar.rating = value
        }
    var count: Int = 0
        set(value) {
            field = value
            binding.count.apply {
                text = value.toString()
                // Hidden for zero or negative counts, so 0 shows nothing while 3 shows "3".
                visibleOrGone(value > 0)
            }
        }
    var ratingModifiable: Boolean = true
        set(value) {
            field = value
            // setIsIndicator(true) makes the bar display-only, hence the negation.
            binding.ratingBar.setIsIndicator(!value)
        }

    init {
        attrs?.let {
            // The defaults here match the property defaults (rating 0, count 0, modifiable true),
            // and recycle releases the typed array after it has been read.
            context.obtainStyledAttributes(attrs, StyleableIds.reviewSummaryView, defStyle, 0).apply {
                title = getString(StyleableIds.reviewSummaryViewTitle)
                subtitle = getString(StyleableIds.reviewSummaryViewSubtitle)
                rating = getFloat(StyleableIds.reviewSummaryViewRating, 0f)
                count = getInt(StyleableIds.reviewSummaryViewCount, 0)
                ratingModifiable = getBoolean(StyleableIds.reviewSummaryViewRatingModifiable, true)
                recycle()
            }
        }
    }
}
