/*
 * Category footer row that keeps the base behaviour, so binding it sets the category title. It
 * adds only its own layout resource.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.viewholders.parent

import android.view.View

import eu.davidea.flexibleadapter.FlexibleAdapter

import net.wellavik.planner.multi.checklist.ChecklistLayouts

class CategoryFooterViewHolder(
    view: View?,
    adapter: FlexibleAdapter<*>?
) : BaseCategoryViewHolder(view, adapter) {
    companion object {
        val LAYOUT_RES: Int = ChecklistLayouts.categoryFooterItem
    }
}
