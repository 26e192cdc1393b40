/*
 * Renders the spotlight vendor cards in a RecyclerView without keeping its own list: each position
 * is looked up through the ProvidersScreen presenter, and the count comes from it too. Each holder
 * finds its views once when it is built. bindItem then fills in the photo, name, star rating and
 * review count. A tap on the card sends the item's url to trackEvent, and a tap on the pricing
 * button sends its buttonUrl. Both taps pass the item's trackingParams after converting them to
 * ProvidersTrackingParams with jsonTo.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.presentation.core.view.WWImageView
import net.wellavik.launcher.presentation.screens.providers.ProvidersScreen
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.planner.ui.views.flexibleratingbar.FlexibleRatingBar
import uy.com.casamiento.launcher.R

class VendorSpotlightAdapter(private val vendorsPresenter: ProvidersScreen) :
    RecyclerView.Adapter<VendorSpotlightAdapter.SpotlightViewHolder>(),
    EntityConverter {

    /**
     * Inner so that both the binding and the click handlers can reach vendorsPresenter.
     */
    inner class SpotlightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private lateinit var ivSpotlight: WWImageView
        private lateinit var vendorNameSpotlight: TextView
        private lateinit var ratingBarSpotlight: FlexibleRatingBar
        private lateinit var numReviewsSpotlight: TextView

        init {
            // Must run before any bindItem call, because the lateinit views would throw if read
            // first.
            bindViews()
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Reads adapterPosition at tap time, so the item matches the card's current position.
            // Nothing is tracked when either the item or its url is null.
            val item = vendorsPresenter.getSpotlight(adapterPosition)
            item?.url?.let {
                vendorsPresenter.trackEvent(it, item.trackingParams?.jsonTo(ProvidersTrackingParams::class))
            }
        }

        fun bindItem(position: Int) {
            val item = vendorsPresenter.getSpotlight(position)
            // Reset first because a recycled holder may have been hidden by an earlier failed
            // load.
            ivSpotlight.visible()

            if (!item?.mainPhoto.isNullOrEmpty()) {
                // Shown once the photo has loaded, hidden if loading fails
                ivSpotlight.loadImageWithCallbacks(item?.mainPhoto, {
                    ivSpotlight.visible()
                }, {
                    ivSpotlight.gone()
                })
            }

            vendorNameSpotlight.text = item?.companyName

            item?.reviews?.let { reviews ->
                ratingBarSpotlight.let {
                    // Stars show only when the flag is explicitly true and the ratio is above
                    // zero. A null ratio counts as 0.
                    if (true == reviews.showStarsInResultsList && (reviews.reviewsRatio ?: 0) > 0) {
                        it.visible()
                        // The listener is cleared before the rating is set, so this programmatic
                        // change does not reach a listener left on the view.
                        it.onRatingBarChangeListener = null
                        it.rating = calculateRating(item)
                    } else {
                        it.gone()
                    }
                }
                // The count shows only when the flag is true and numReviews is non-empty and not
                // the literal "0".
                if (true == reviews.reviewsVisibleForVendor &&
                    reviews.numReviews?.isNotEmpty() == true &&
                    "0" != reviews.numReviews
                ) {
                    try {
                        // A non-numeric value such as "12a" makes toInt throw, which the catch
                        // below turns into a hidden count.
                        val numReviewsInt = reviews.numReviews?.toInt() ?: 0
                        // The integer picks the plural form, so "1" selects the singular string.
                        val vendorNum =
                            MainApplication.getInstance().resources.getQuantityString(
                                R.plurals.vendor_reviews,
                                numReviewsInt,
                                numReviewsInt
                            )
                        numReviewsSpotlight.visible()
                        numReviewsSpotlight.text = String.format(vendorNum, reviews.numReviews)
                    } catch (ex: NumberFormatException) {
                        numReviewsSpotlight.gone()
                    }
                } else {
                    numReviewsSpotlight.gone()
                }
            }
        }

        // reviewsRatio is a percentage, mapped onto a five-star scale
        private fun calculateRating(item: DirectoryVendorMetadata.SpotlightItem?): Float {
            // The product is taken in Int before division by a Float, so no fraction is lost. For
            // example, a ratio of 85 gives 425 / 100 = 4.25 stars.
            return ((item?.reviews?.reviewsRatio ?: 0) * 5).toFloat() / 100F
        }

        private fun bindViews() {
            ivSpotlight = itemView.findViewById(R.id.ivSpotlight)
            vendorNameSpotlight = itemView.findViewById(R.id.vendorNameSpotlight)
            ratingBarSpotlight = itemView.findViewById(R.id.ratingBarSpotlight)
            numReviewsSpotlight = itemView.findViewById(R.id.numReviewsSpotlight)

            // This child view has its own listener, so its taps go to buttonUrl instead of
            // reaching the card's url handler.
            itemView.findViewById<View>(R.id.tvRequestPricing).setOnClickListener {
                openButtonLink()
            }
        }

        private fun openButtonLink() {
            val item = vendorsPresenter.getSpotlight(adapterPosition)
            if (item != null) {
                vendorsPresenter.trackEvent(
                    item.buttonUrl.orEmpty(),
                    item.trackingParams?.jsonTo(ProvidersTrackingParams::class)
                )
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SpotlightViewHolder {
        // attachToRoot is false, so the parent supplies layout params while the RecyclerView does
        // the attaching itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_vendor_spotlights_child, viewGroup, false)
        return SpotlightViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpotlightViewHolder, position: Int) {
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        // Read from the presenter on every call, so the count follows the presenter's current
        // spotlight data.
        return vendorsPresenter.spotlightCount
    }
}
