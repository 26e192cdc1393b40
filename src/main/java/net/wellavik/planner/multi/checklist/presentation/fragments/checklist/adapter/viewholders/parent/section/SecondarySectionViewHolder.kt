/*
 * Shows the header row for a secondary-level task group, wired the same way as the primary holder
 * but tied to its own layout. The three views are found once at creation. bind passes the group
 * and item to ParentSectionView.SectionViewHelper, which stores the item on this holder.
 * updateExpandIcon later reads that item to decide which way the arrow turns.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.BaseParentViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskGroup

class SecondarySectionViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    BaseParentViewHolder(view, adapter), ParentSectionView {

    private var expandIcon: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var item: TaskGroupItem? = null

    /**
     * A view that is missing from itemSecondarySection leaves its field null, and the helper's
     * null-safe calls skip it.
     */
    init {
        expandIcon = view.findViewById(ViewIds.sectionArrow)
        titleView = view.findViewById(ViewIds.sectionTitle)
        subtitleView = view.findViewById(ViewIds.sectionSubtitle)
    }

    fun bind(group: TaskGroup?, item: TaskGroupItem?) {
        ParentSectionView.SectionViewHelper.bindSection(this, group, item)
    }

    override fun getItem(): TaskGroupItem? = item
    override fun setItem(item: TaskGroupItem?) { this.item = item }
    override fun getSubtitleView(): TextView? = subtitleView
    override fun getTitleView(): TextView? = titleView
    /**
     * The arrow animates only when expansion is enabled and an item has been bound first.
     */
    override fun updateExpandIcon() = ParentSectionView.SectionViewHelper.animateArrowIfEnabled(this)
    override fun getExpandIcon(): ImageView? = expandIcon

    companion object {
        val layoutResId: Int
            get() = ChecklistLayouts.itemSecondarySection
    }
}
