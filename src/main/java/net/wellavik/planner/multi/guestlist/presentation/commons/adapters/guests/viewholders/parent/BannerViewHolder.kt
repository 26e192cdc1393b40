/*
 * Fills a banner row in the guest list from a Banner model. bind copies the title, subtitle, image
 * URL and button fields onto the banner view, and passes the button URL to the caller when the
 * banner is clicked.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.ui.databinding.BannerBinding

class BannerViewHolder(val viewBinding: BannerBinding, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(
    viewBinding.root,
    adapter
) {
    companion object {
        val viewType = LayoutRes.banner
    }

    fun bind(banner: Banner, onButtonClick: ((url: String) -> Unit)?) {
        viewBinding.bannerView.run {
            this.title = banner.title
            this.description = banner.subtitle
            this.imageUrl = banner.imageUrl
            this.buttonText = banner.button.title
            this.buttonUrl = banner.button.url
            // buttonUrl is read from the view when the click happens, so nothing is passed on
            // while it is null. Each bind replaces the previous handler.
            this.bannerClicked = {
                buttonUrl?.let {
                    onButtonClick?.invoke(it)
                }
            }
        }
    }
}
