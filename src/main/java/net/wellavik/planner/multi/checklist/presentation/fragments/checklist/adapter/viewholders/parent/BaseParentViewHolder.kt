package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.ExpandableViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter

/**
 * Base ViewHolder class that extends [ExpandableViewHolder]; the sticky flag defaults to the value given by [ChecklistAdapter].
 */
abstract class BaseParentViewHolder(
    view: View,
    adapter: FlexibleAdapter<*>,
    sticky: Boolean = ChecklistAdapter.stickyHeadersEnabled()
) :
    ExpandableViewHolder(view, adapter, sticky)
