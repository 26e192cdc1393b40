/*
 * Fills one list row from a Vendor model, where the row holds six alternative sub-layouts and
 * exactly one is visible at a time. bindVendor tests the vendor's fields in a fixed priority
 * order, calls the matching show*Only method to switch visibility, and then calls the matching
 * bind* method to fill that sub-layout. The expanded card does the most work: it binds ribbon,
 * rating, location, deals, snippet, info containers and a photo pager. Clicks go back to the
 * ProvidersScreen through trackEvent or showTitle. The snippet's expanded state is written onto
 * the Vendor itself, so the row keeps that state when it is bound again.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import java.util.Locale
import net.wellavik.data.network.models.vendors.Click
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.databinding.VendorExpandedItemBinding
import net.wellavik.launcher.presentation.screens.providers.ProvidersScreen
import net.wellavik.launcher.presentation.screens.providers.commons.model.DirectoryLink
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.Vendor
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.Vendor.Item
import net.wellavik.launcher.utils.DisplayUtils
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.getDrawableResourceId
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import uy.com.casamiento.launcher.R

/**
 * Wraps a single VendorExpandedItemBinding and rebinds it in place for each vendor, so every bind
 * has to set or hide each view it touches instead of relying on defaults.
 */
class VendorViewHolder(private val binding: VendorExpandedItemBinding) {
    /**
     * Read once from resources and used as the collapsed line limit for the snippet on the
     * expanded card.
     */
    private val vendorSnippetLines =
        binding.root.context.resources.getInteger(R.integer.vendor_snippet_default_lines)

    /**
     * A null vendor leaves the row exactly as the previous bind left it.
     */
    fun bindVendor(vendor: Vendor?, presenter: ProvidersScreen, onTextClick: () -> Unit) {
        if (vendor == null) return
        try {
            // The branches are checked in order and only the first match is used. A disposition
            // vendor wins even if it also has pin text or suggestions, and the expanded card is
            // the fallback when no other case applies.
            val showDispositionItem = vendor.disposition == true
            val pinLocationHeader = !vendor.pinLocationText.isNullOrEmpty()
            val showSuggestNearTitleItem = !vendor.suggestNearTitle.isNullOrEmpty()
            if (showDispositionItem) {
                showDispositionOnly()
                bindDispositionVendor(vendor)
            } else if (pinLocationHeader) {
                showPinHeaderOnly()
                bindPinLocation(vendor)
            } else if (vendor.suggestButton?.isValid == true) {
                showSuggestButtonOnly()
                bindSuggestButton(vendor.suggestButton, presenter)
            } else if (showSuggestNearTitleItem) {
                showSuggestNearTitleOnly()
                bindSuggestNearTitle(vendor.suggestNearTitle)
            } else if (vendor.suggestNearItem?.isValid() == true) {
                showSuggestNearItemOnly()
                bindSuggestNearItem(vendor.suggestNearItem, presenter)
            } else {
                showExpandedOnly()
                bindVendorDetails(vendor, presenter, onTextClick)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun bindDispositionVendor(vendor: Vendor) {
        binding.itemDisposition.run item@{
            nameLabel.text = vendor.companyName
            // Joins the parts as "category · town, province", so the values A, B and C give "A ·
            // B, C". With no category the result is "B, C". The province is only added when a town
            // is present.
            var sectorLocation = ""

            if (!vendor.categoryName.isNullOrEmpty())
                sectorLocation += vendor.categoryName

            if (!vendor.townName.isNullOrEmpty()) {
                sectorLocation += if (sectorLocation.isNotEmpty()) " · ${vendor.townName}" else vendor.townName

                if (!vendor.provinceName.isNullOrEmpty())
                    sectorLocation += if (sectorLocation.isNotEmpty()) ", ${vendor.provinceName}" else vendor.provinceName
            }

            sectorLocationLabel.text = sectorLocation

            snippetLabel.text = vendor.companySummary

            // The placeholder is shown before the load starts and is hidden only by a successful
            // image callback. With no main photo it stays visible.
            placeholder.show()
            if (!vendor.mainPhoto.isNullOrEmpty()) {
                photo.loadImageWithCallbacks(vendor.mainPhoto, onSuccess = { placeholder.hide() }, onError = { placeholder.show() })
            }
        }
    }


    private fun bindVendorDetails(vendor: Vendor, presenter: ProvidersScreen, onTextClick: () -> Unit) {
        binding.itemExpanded.run item@{
            // Matching is case-insensitive, so "TOP" and "top" both give the same ribbon. Any
            // other value, or null, hides the ribbon.
            val ribbonText = when (vendor.outstanding?.lowercase(Locale.getDefault())) {
                "featured" -> "PRO"
                "silver" -> "FEATURED"
                "top" -> "SPOTLIGHT"
                else -> null
            }

            if (ribbonText != null) {
                tvRibbon.text = ribbonText
                tvRibbon.show()
            } else
                tvRibbon.hide()

            // A null count is treated as zero, which hides the badge.
            hasVideo.setVisible((vendor.numVideos ?: 0) > 0)
            has3DTour.setVisible((vendor.num3DTours ?: 0) > 0)

            tvVendorName.text = vendor.companyName
            // Reviews
            vendor.reviews?.run {
                // The rating only shows for a positive ratio. calculateRating turns the ratio into
                // a one-decimal score.
                if ((reviewsRatio ?: 0) > 0) {
                    rating.show()
                    rating.text = calculateRating(vendor).toString()
                } else {
                    rating.hide()
                }
                // numReviews is a string. Empty, "0" or non-numeric values all hide the count, and
                // a non-numeric value is caught by the NumberFormatException handler.
                if (reviewsVisibleForVendor == true && !numReviews.isNullOrEmpty() && numReviews != "0")
                    try {
                        val ttlReviews = numReviews?.toInt() ?: 0
                        this@item.numReviews.text = String.format("(%d)", ttlReviews)
                        this@item.numReviews.show()
                    } catch (e: NumberFormatException) {
                        this@item.numReviews.hide()
                    }
                else {
                    this@item.numReviews.hide()
                }
                // The star is shown when either the rating or the review count is visible. If
                // reviews is null, this whole block is skipped and these views keep their previous
                // state.
                reviewsStar.setVisible(rating.isVisible || this@item.numReviews.isVisible)
            }

            // Posted so it runs after layout, when containerReviews has a measured width. That
            // width becomes the first-line indent, so the location text starts beside the reviews
            // block.
            containerReviews.post {
                var sectorLocation = ""

                if (!vendor.categoryName.isNullOrEmpty())
                    sectorLocation += vendor.categoryName

                if (!vendor.townName.isNullOrEmpty()) {
                    sectorLocation += if (sectorLocation.isNotEmpty()) " · ${vendor.townName}" else vendor.townName

                    if (!vendor.provinceName.isNullOrEmpty())
                        sectorLocation += if (sectorLocation.isNotEmpty()) ", ${vendor.provinceName}" else vendor.provinceName
                }

                if (sectorLocation.isNotEmpty()) {
                    val labelWidth = containerReviews.width
                    // A width of zero means the reviews block takes no space, so no " · "
                    // separator is put in front.
                    if (labelWidth > 0) {
                        sectorLocation = " · $sectorLocation"
                    }
                    val text = SpannableString(sectorLocation)
                    // LeadingMarginSpan.Standard(first, rest) indents only the first line by
                    // labelWidth. Wrapped lines go back to the left edge under the reviews block.
                    text.setSpan(LeadingMarginSpan.Standard(labelWidth, 0), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvSectorLocation.text = text
                    tvSectorLocation.show()
                } else {
                    tvSectorLocation.hide()
                }
            }

            val discount = vendor.discount ?: 0
            // The label uses vendor.discount directly, so a discount of 15 shows "-15%".
            if (discount > 0) {
                dealDiscount.text = "-${vendor.discount}%"
                dealDiscount.show()
            } else {
                dealDiscount.hide()
            }

            val numPromos = vendor.numPromos
            // The singular string is used only for exactly one promotion, and 2 or more use the
            // plural. Zero or null hides both the count and the icon.
            if (numPromos == null || numPromos == 0) {
                numDeals.hide()
                dealIcon.hide()
            } else {
                val resId = if (numPromos == 1)
                    R.string.num_promotion
                else
                    R.string.num_promotions
                numDeals.text = String.format(binding.root.context.getString(resId), numPromos)
                numDeals.show()
                dealIcon.show()
            }

            // The deal row is hidden only when neither the promotion count nor the discount is
            // shown.
            containerDeal.setVisible(
                numDeals.isVisible || dealDiscount.isVisible
            )

            vendorSnippet.run {
                var snippetContent = vendor.companySummary

                setVisible(
                    !snippetContent.isNullOrEmpty()
                )

                // The expanded flag lives on the Vendor model, so a snippet the user has opened
                // stays open after the row is recycled and bound again.
                if (vendor.isVendorSnippetExpanded) {
                    vendorSnippetExpanded = { true }
                    maxLines = Int.MAX_VALUE
                    onExpandClick = null
                } else {
                    vendorSnippetExpanded = { vendor.isVendorSnippetExpanded }
                    maxLines = vendorSnippetLines
                    // Tapping expand sets the model flag, removes the line limit and reassigns the
                    // text so the view lays it out again with the new limit.
                    onExpandClick = {
                        vendor.isVendorSnippetExpanded = true
                        maxLines = Int.MAX_VALUE
                        text = vendor.companySummary
                    }
                }

                text = vendor.companySummary
                this.onTextClick = onTextClick
            }

            // Capacity
            if (vendor.guests.isNullOrEmpty())
                containerGuests.hide()
            else {
                containerGuests.show()
                tvGuests.text = vendor.guests
            }

            // Price
            if (vendor.price.isNullOrEmpty()) {
                containerPrice.hide()
            } else {
                containerPrice.show()
                priceLabel.text = vendor.priceText
                tvPrice.text = vendor.price
            }

            // Builds a new Click by copying each field from the vendor's tracking click, so a
            // missing trackingParams gives a Click with all fields null. A null buttonUrl is
            // passed as an empty string.
            moreInfoButton.setOnClickListener {
                val url = vendor.buttonUrl
                val trackingParams = vendor.trackingParams
                val click = trackingParams?.click
                val params = Click(
                    companyId = click?.companyId,
                    storeFrontId = click?.storeFrontId,
                    originId = click?.originId,
                    category = click?.category,
                    action = click?.action,
                    label = click?.label,
                    value = click?.value,
                    nonInteractor = click?.nonInteractor,
                    customDimensions = click?.customDimensions
                )
                presenter.trackEvent(url.orEmpty(),ProvidersTrackingParams(params))
            }

            vendorPhotosPager.run pager@{
                // extra photos are only reachable through the images link
                vendor.images?.let { images ->
                    if (images.urlList != null) images.link.getPrimaryUrl()
                }
                // The main photo comes first, then the tertiary and secondary link URLs in that
                // order. Null entries are dropped before the adapter is built.
                var photos: List<String?> = listOf(vendor.mainPhoto)
                vendor.images?.link?.getTertiaryUrl()?.let { photos = photos + it }
                vendor.images?.link?.getSecondaryUrl()?.let { photos = photos + it }
                adapter = VendorPhotoPagerAdapter(photos.filterNotNull(), null, null, onTextClick)
                // The indicator is reset to the pager's current page and to the new adapter's page
                // count, and the listener keeps it in step as pages change.
                photoIndicator.selection = currentItem
                photoIndicator.count = adapter?.count ?: 0
                this@pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        photoIndicator.selection = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }

            // Dates
            tvDates.text = vendor.availability?.label
            // The dates row is shown whenever availability exists, even if its label is null.
            containerDates.setVisible(vendor.availability != null)

            // top gap only when any of the info containers is shown
            val containerGap = if (containerGuests.isVisible || containerPrice.isVisible || containerDates.isVisible) {
                // A 12dp top margin is converted to pixels by DisplayUtils. It becomes 0 when none
                // of the guests, price or dates rows is visible.
                DisplayUtils.dpToPx(12f)
            } else {
                0
            }

            containerInfo.apply {
                // The cast requires containerInfo's parent to be a LinearLayout. Reassigning
                // layoutParams makes the new margin take effect.
                val infoLp = layoutParams as LinearLayout.LayoutParams
                infoLp.setMargins(0, containerGap, 0, 0)
                layoutParams = infoLp
            }

        }
    }

    private fun bindSuggestButton(entry: DirectoryLink?, presenter: ProvidersScreen?) {
        if (entry == null) return
        // The counter is added in parentheses only when it is non-empty, so the title "Shops" with
        // counter "8" becomes "Shops (8)".
        val title = if (entry.counter.isNullOrEmpty()) entry.title else "${entry.title} (${entry.counter})"
        binding.itemSuggestButton.button.apply {
            text = title
            // Inside apply, this is the URL string. Taps with a null or empty URL do nothing.
            setOnClickListener { entry.url.apply { if (!isNullOrEmpty()) presenter?.showTitle(this) } }
        }
    }

    private fun bindPinLocation(vendor: Vendor) {
        binding.itemSuggestHeader.run {
            title.text = vendor.pinLocationText

            // A zero resource id means no drawable was found for pinLocationIcon. In that case the
            // image view keeps whatever it showed before.
            val icon = MainApplication.requireApplication().let { app ->
                getDrawableResourceId(app, vendor.pinLocationIcon)
            }
            if (icon != 0) {
                this.icon.setImageResource(icon)
            }
        }
    }

    private fun bindSuggestNearItem(entry: Item?, presenter: ProvidersScreen?) {
        if (entry == null) return
        val title = entry.title ?: ""
        // The title alone gets grey4 at normal size. This is the result used when there is no
        // counter.
        var text = SpannableString(title).apply {
            setSpan(ForegroundColorSpan(MainApplication.requireApplication().getColorCompat(R.color.color_grey4)), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(1.0F), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val counter = entry.counter
        if (!counter.isNullOrEmpty()) {
            // The offset is title length plus the four spaces in the joined string. For the title
            // "Photos" (length 6) and counter "12", the text is "Photos    12" and the span covers
            // 10 to 12. When there is a counter, the joined string replaces the earlier span, so
            // the title part has no colour span.
            val counterOffset = title.length + 4
            text = SpannableString("$title    $counter").also { result ->
                result.setSpan(ForegroundColorSpan(MainApplication.requireApplication().getColorCompat(R.color.color_grey3)), counterOffset, title.length + 4 + counter.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Only the counter is styled here: colour grey3 at 80% of the normal size.
                result.setSpan(RelativeSizeSpan(0.80f), counterOffset, title.length + 4 + counter.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.itemSuggestNearItem.run nearItem@{
            value.text = text
            // The whole row is clickable, and a null or empty URL makes the tap do nothing.
            root.setOnClickListener {
                entry.url.apply { if (!isNullOrEmpty()) presenter?.showTitle(this) }
            }
        }
    }

    private fun bindSuggestNearTitle(title: String?) {
        binding.itemSuggestNearTitle.title.text = title
    }

    /**
     * Converts the percentage to a 0–5 score and truncates it to one decimal. For a ratio of 87:
     * 87×5/100 = 4.35, ×10 = 43.5, toInt gives 43, and /10 gives 4.3.
     */
    private fun calculateRating(vendor: Vendor?): Float = if (vendor?.reviews?.reviewsRatio != null)
        (vendor.reviews?.reviewsRatio!!.times(5f).div(100).times(10)).toInt() / 10f
    else 0f

    /**
     * Each show*Only method sets all six sub-layouts, showing one and hiding the other five. Any
     * new sub-layout has to be added to all of them.
     */
    private fun showDispositionOnly() {
        binding.itemExpanded.root.hide()
        binding.itemDisposition.root.show()
        binding.itemSuggestHeader.root.hide()
        binding.itemSuggestButton.root.hide()
        binding.itemSuggestNearTitle.root.hide()
        binding.itemSuggestNearItem.root.hide()
    }

    private fun showExpandedOnly() {
        binding.itemExpanded.root.show()
        binding.itemDisposition.root.hide()
        binding.itemSuggestHeader.root.hide()
        binding.itemSuggestButton.root.hide()
        binding.itemSuggestNearTitle.root.hide()
        binding.itemSuggestNearItem.root.hide()
    }

    private fun showPinHeaderOnly() {
        binding.itemExpanded.root.hide()
        binding.itemDisposition.root.hide()
        binding.itemSuggestHeader.root.show()
        binding.itemSuggestButton.root.hide()
        binding.itemSuggestNearTitle.root.hide()
        binding.itemSuggestNearItem.root.hide()
    }

    private fun showSuggestButtonOnly() {
        binding.itemExpanded.root.hide()
        binding.itemDisposition.root.hide()
        binding.itemSuggestHeader.root.hide()
        binding.itemSuggestButton.root.show()
        binding.itemSuggestNearTitle.root.hide()
        binding.itemSuggestNearItem.root.hide()
    }

    private fun showSuggestNearTitleOnly() {
        binding.itemExpanded.root.hide()
        binding.itemDisposition.root.hide()
        binding.itemSuggestHeader.root.hide()
        binding.itemSuggestButton.root.hide()
        binding.itemSuggestNearTitle.root.show()
        binding.itemSuggestNearItem.root.hide()
    }

    private fun showSuggestNearItemOnly() {
        binding.itemExpanded.root.hide()
        binding.itemDisposition.root.hide()
        binding.itemSuggestHeader.root.hide()
        binding.itemSuggestButton.root.hide()
        binding.itemSuggestNearTitle.root.hide()
        binding.itemSuggestNearItem.root.show()
    }
}
