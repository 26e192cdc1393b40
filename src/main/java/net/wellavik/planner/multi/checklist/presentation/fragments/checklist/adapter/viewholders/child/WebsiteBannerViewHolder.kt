/*
 * Binds a checklist task whose banner points to a website. After the parent has set the shared
 * task rows, the BannerWebsiteView gets its title, image and button. Taps are forwarded as URLs to
 * the owning ChecklistAdapter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.views.BannerWebsiteView

class WebsiteBannerViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    ChecklistTaskViewHolder(view, adapter) {

    companion object {
        val viewType = ChecklistLayouts.banner_website_item
    }

    override fun bind(item: TaskItem?, hideDate: Boolean) {
        // If the banner value is not Banner.Website, only the shared task part is bound.
        super.bind(item, hideDate)
        (item?.banner?.value as? Banner.Website)?.let {
            itemView.findViewById<BannerWebsiteView>(ViewIds.banner_view).apply {
                title = it.title
                imageUrl = it.imageUrl
                buttonText = it.button.title
                buttonUrl = it.button.url

                // Any adapter other than ChecklistAdapter ignores the tap.
                bannerClicked = { url: String ->
                    (mAdapter as? ChecklistAdapter)?.openUrl(url)
                }
            }
        }
    }
}
