/*
 * Binds a checklist task whose banner is generic. The parent fills the shared task rows, then the
 * BannerGenericView gets title, subtitle, images and button. A banner tap sends its URL to the
 * owning ChecklistAdapter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.ui.views.banners.BannerGenericView

class GenericBannerViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    ChecklistTaskViewHolder(view, adapter) {

    companion object {
        val viewType = ChecklistLayouts.banner_generic_item
    }

    override fun bind(item: TaskItem?, hideDate: Boolean) {
        // Shared rows are bound first. For a banner value that is not Banner.Generic, nothing more
        // is set.
        super.bind(item, hideDate)
        (item?.banner?.value as? Banner.Generic)?.let { genericData ->
            itemView.findViewById<BannerGenericView>(ViewIds.banner_view).apply {
                title = genericData.title
                description = genericData.subtitle
                imageUrl = genericData.image.url
                descriptionImageUrl = genericData.subtitleImage
                buttonText = genericData.button.title
                buttonUrl = genericData.button.url
                // Uses bannerClicked rather than a button callback. The URL goes to
                // ChecklistAdapter.openUrl, and with another adapter type the tap is dropped.
                bannerClicked = { url: String ->
                    (mAdapter as? ChecklistAdapter)?.openUrl(url)
                }
            }
        }
    }
}
