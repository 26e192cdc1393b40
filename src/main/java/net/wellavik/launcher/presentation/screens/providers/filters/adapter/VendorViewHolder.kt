/*
 * Draws one vendor row with its logo, company name and town, and a tap forwards the vendor to
 * presenter.selectVendor. A row whose clickable flag is not true is drawn as the no-results
 * placeholder: its listener is removed and only the no-results text is shown. Both states hide
 * views as invisible, not gone, so the hidden views keep their layout space.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import net.wellavik.launcher.presentation.core.view.WWImageView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersPresenter
import net.wellavik.libraries.android.extensions.invisible
import net.wellavik.libraries.android.extensions.show
import uy.com.casamiento.launcher.R

class VendorViewHolder(private val presenter: FiltersPresenter, private val itemView: View) : ChildViewHolder(itemView) {

    var logo: WWImageView? = null
    var name: TextView? = null
    var town: TextView? = null
    var noResults: TextView? = null

    init {
        findViews()
    }

    fun bind(vendor: Provider.Vendor) {
        // A null clickable flag counts as not clickable, so such a vendor is shown as the
        // placeholder.
        if (vendor.clickable == true) {
            setClickListener(vendor)
            loadLogo(vendor.logo)
            setName(vendor.companyName)
            setTown(vendor.townName)
            showVendor()
        } else {
            // The listener must be removed because holders are recycled. Otherwise a placeholder
            // row would still forward the vendor it showed before.
            itemView.setOnClickListener(null)
            // The placeholder's companyName is not copied into any view here. The no-results view
            // shows the text it already holds.
            showNoResults()
        }
    }

    /**
     * If vendor is null, the tap does nothing.
     */
    fun setClickListener(vendor: Provider.Vendor?) = itemView.setOnClickListener { vendor?.let { presenter.selectVendor(it) } }

    /**
     * The casts throw if the inflated layout lacks any of these ids.
     */
    fun findViews() {
        logo = itemView.findViewById(R.id.item_vendor_iv_logo) as WWImageView
        name = itemView.findViewById(R.id.item_vendor_tv_name) as TextView
        town = itemView.findViewById(R.id.item_vendor_tv_town) as TextView
        noResults = itemView.findViewById(R.id.tvNoResults) as TextView
    }

    fun loadLogo(logoUrl: String?) {
        // Logos that are null or not a web URL are not loaded; the view is cleared instead so a
        // recycled row does not keep the previous vendor's logo.
        if (logoUrl != null && Patterns.WEB_URL.matcher(logoUrl).matches()) {
            logo?.loadImageFromPath(logoUrl)
        } else {
            logo?.let { Glide.with(it).clear(it) }
        }
    }

    fun setName(brandName: String?) {
        name?.text = brandName
    }

    fun setTown(cityName: String?) {
        town?.text = cityName
    }

    /**
     * Hidden views stay invisible, so the row keeps the same height as a vendor row.
     */
    fun showNoResults() {
        logo?.invisible()
        name?.invisible()
        town?.invisible()
        noResults?.show()
    }

    /**
     * Undoes showNoResults, which a recycled row may have had.
     */
    fun showVendor() {
        logo?.show()
        name?.show()
        town?.show()
        noResults?.invisible()
    }
}
