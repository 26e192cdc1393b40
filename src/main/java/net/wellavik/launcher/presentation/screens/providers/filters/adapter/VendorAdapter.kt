/*
 * Shows vendors in a flat RecyclerView, binding each row through VendorViewHolder with the
 * presenter. If the list is empty at construction and hideNoResults is false, a non-clickable
 * placeholder vendor is added. The view holder draws that placeholder as the no-results message.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersPresenter
import uy.com.casamiento.launcher.R

class VendorAdapter(val presenter: FiltersPresenter, val vendors: MutableList<Provider.Vendor>, hideNoResults: Boolean) : RecyclerView.Adapter<VendorViewHolder>() {

    init {
        if (vendors.isEmpty() && !hideNoResults) addNoResults()
    }

    /**
     * The placeholder goes at index 0 of the caller's own list, so getItemCount becomes 1. Anyone
     * else holding that list also sees the placeholder.
     */
    fun addNoResults() {
        val noResults = Provider.Vendor()
        noResults.clickable = false
        // The text comes from the application instance, so MainApplication must be set up before
        // this adapter is built.
        noResults.companyName = MainApplication.getInstance().getString(R.string.cities_no_coincidences)
        vendors.add(0, noResults)
    }

    override fun getItemCount() = vendors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filters_item_list_vendor, parent, false)
        return VendorViewHolder(presenter, view)
    }

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) = holder.bind(vendors[position])
}
