/*
 * Shows a vendor's image, name, location, star rating and review count from a lazily inflated
 * binding, and each property setter pushes its value straight into the matching child view. The
 * styled attributes read in `init` set the card's corner radius and whether the rating block is
 * shown. The review-count label is shown or hidden by both `rating` and `numOfReviews`, so
 * whichever of them is set last decides.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.multi.checklist.Styleables
import net.wellavik.planner.multi.checklist.databinding.VendorRatingBinding
import net.wellavik.planner.ui.extensions.dpToPx
import net.wellavik.planner.ui.extensions.loadUrl

internal class VendorInfoView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
        // Inflates on first access. Without XML attributes, `init` touches no property, so the
        // layout is only inflated when a property is first set or read.
        private val viewBinding: VendorRatingBinding by lazy { VendorRatingBinding.inflate(LayoutInflater.from(context), this, true) }

        var imageUrl: String? = null
            set(value) {
                field = value
                viewBinding.ivVendorImage.loadUrl(url = imageUrl)
            }

        var enableRating: Boolean = false
            set(value) {
                field = value
                viewBinding.llVendorRatingContainer.setVisible(value)
            }

        var rating: Float? = null
            set(value) {
                field = value
                viewBinding.tvReviews.setVisible(value != null)
                with(viewBinding.rbRating) {
                    // Treats `value` as a fraction of the full bar: 0.8 with 5 stars gives 4.0,
                    // and null gives an empty bar.
                    rating = (value ?: 0f) * numStars
                }
            }

        var numOfReviews: Int = 0
            set(value) {
                field = value
                viewBinding.tvReviews.text = value.toString()
                // Hides the count at zero or below, and can overrule the visibility that `rating`
                // set.
                viewBinding.tvReviews.setVisible(value > 0)
            }

        private var hasCardRadius: Boolean = false
            set(value) {
                field = value
                // Gives a 2 dp corner radius when true and square corners when false.
                viewBinding.mcvVendorImage.radius = if (value) 2f.dpToPx().toFloat() else 0f
            }

        var location: String?
            get() = viewBinding.tvVendorLocation.text.toString()
            set(value) {
                // Only null hides the label; an empty string keeps it visible.
                viewBinding.tvVendorLocation.setVisible(value != null)
                viewBinding.tvVendorLocation.text = value
            }

        var name: String?
            get() = viewBinding.tvVendorName.text.toString()
            set(value) {
                viewBinding.tvVendorName.text = value
            }

        init {
            attrs?.let {
                with(context.obtainStyledAttributes(it, Styleables.VendorInfoView, defStyleAttr, 0)) {
                    // Falls back to the field's current value, false, when the attribute is
                    // absent.
                    hasCardRadius = getBoolean(Styleables.VendorInfoView_hasCardRadius, hasCardRadius)
                    enableRating = getBoolean(Styleables.VendorInfoView_enableRating, false)
                    // Recycling returns the typed array, so it must happen after both reads.
                    recycle()
                }
            }
        }
    }
