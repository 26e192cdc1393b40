/*
 * Wraps a RecommendedVendorView as a list row and copies a RecommendedVendor's image, title,
 * rating, review count, location and match into it.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.RecommendedVendor
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

class RecommendedVendorViewHolder(
    val view: RecommendedVendorView
) : RecyclerView.ViewHolder(view) {
    
    fun bindVendor(vendor: RecommendedVendor) {
        view.imageUrl = vendor.image
        view.title = vendor.title
        // Scales the stored rating down by 100 before it reaches the view, so a stored 400 becomes
        // 4.
        view.rating = vendor.rating / 100
        view.counter = vendor.numOfReviews
        view.location = vendor.location
        view.match = vendor.match
    }
}
