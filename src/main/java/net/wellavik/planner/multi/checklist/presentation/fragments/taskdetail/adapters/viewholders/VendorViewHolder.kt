/*
 * Binds a Vendor's name, image, rating and review count into the vendorInfo view of a
 * VendorInfoCardBinding row.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.databinding.VendorInfoCardBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.Vendor

class VendorViewHolder(
    val viewBinding: VendorInfoCardBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    
    fun bindVendor(vendor: Vendor) {
        viewBinding.vendorInfo.apply {
            name = vendor.name
            imageUrl = vendor.imageUrl
            // A negative rate gives a null rating. Otherwise the rate becomes a float divided by
            // 100, so 450 gives 4.5 and -1 gives null.
            rating = vendor.rate.toFloat().takeIf { it >= 0 }?.div(100)
            numOfReviews = vendor.numOfReviews
        }
    }
}
