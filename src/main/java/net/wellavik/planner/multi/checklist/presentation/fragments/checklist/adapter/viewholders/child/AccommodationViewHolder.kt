/*
 * Binds a checklist task whose banner carries accommodation data. The parent holder fills the
 * shared task rows first, then the banner view inside the item gets the accommodation fields, with
 * check-in and check-out converted through toDate. Button taps hand the URL back to the owning
 * ChecklistAdapter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.views.BannerAccommodationView

class AccommodationViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    ChecklistTaskViewHolder(view, adapter) {

    companion object {
        /**
         * Layout reference exposed as this holder's view type.
         */
        val viewType = ChecklistLayouts.banner_accommodation_item
    }

    override fun bind(item: TaskItem?, hideDate: Boolean) {
        // Runs first, so check state, title, date and highlight are set before the banner fields.
        // If the banner value is not Banner.Accommodation, only this shared part is bound.
        super.bind(item, hideDate)
        (item?.banner?.value as? Banner.Accommodation)?.let { accommodationData ->
            itemView.findViewById<BannerAccommodationView>(ViewIds.banner_view).apply {
                title = accommodationData.title
                description = accommodationData.subtitle
                zipCode = accommodationData.zipCode
                checkIn = accommodationData.checkIn.toDate()
                checkOut = accommodationData.checkOut.toDate()
                buttonText = accommodationData.button.title
                buttonUrl = accommodationData.button.url
                // The URL goes to ChecklistAdapter.openUrl. With any other adapter type the tap
                // does nothing.
                buttonClicked = { url: String ->
                    (mAdapter as? ChecklistAdapter)?.openUrl(url)
                }
            }
        }
    }
}
