package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.b
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter

/**
 * Base ViewHolder class that extends [b]; the sticky flag defaults to the value given by [ChecklistAdapter].
 */
abstract class BaseParentViewHolder(
    view: View,
    adapter: FlexibleAdapter<*>,
    sticky: Boolean = ChecklistAdapter.stickyHeadersEnabled()
) :
    b(view, adapter, sticky)
