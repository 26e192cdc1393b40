/*
 * Shows the header row for a primary-level task group. It looks up the arrow, title and subtitle
 * views once, when it is created, and leaves all binding and arrow work to
 * ParentSectionView.SectionViewHelper. bind stores the item so that a later updateExpandIcon can
 * rotate the arrow from it. layoutResId names the layout that this holder reads its views from.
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

class PrimarySectionViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    BaseParentViewHolder(view, adapter), ParentSectionView {

    private var expandIcon: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var item: TaskGroupItem? = null

    /**
     * findViewById returns null when an id is absent from the layout. Every helper call uses ?. or
     * a null check, so a missing view is skipped.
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
     * Works only after bind has stored an item. With no item, the arrow stays where it is.
     */
    override fun updateExpandIcon() = ParentSectionView.SectionViewHelper.animateArrowIfEnabled(this)
    override fun getExpandIcon(): ImageView? = expandIcon

    companion object {
        val layoutResId: Int
            get() = ChecklistLayouts.itemPrimarySection
    }
}
