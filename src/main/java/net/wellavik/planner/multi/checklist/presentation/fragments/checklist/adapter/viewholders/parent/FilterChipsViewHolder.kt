/*
 * Shows a horizontally scrolling chip group of filter names with an extra leading "all" chip, plus
 * a text line naming the current task status filter. The views are looked up once in init and kept
 * in nullable fields. Binding registers LiveData observers on the item view's context, but only
 * when that context is a LifecycleOwner. Each emission of the filter list rebuilds every chip from
 * scratch and checks the one matching the selected filter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.resources.TextAppearanceConfig
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.ChecklistFilter
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * ViewHolder that displays a horizontal scrollable filter chips section.
 * An "all" chip is placed before the given filters, and the selected task status filter is shown as text.
 */
class FilterChipsViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    FlexibleViewHolder(view, adapter) {
    var scrollView: HorizontalScrollView? = null
    var chipGroup: ChipGroup? = null
    var separatorView: View? = null
    var statusText: TextView? = null

    init {
        scrollView = view.findViewById(ViewIds.CHIPS_SCROLL_VIEW)
        chipGroup = view.findViewById(ViewIds.TASK_FILTER_CHIP_GROUP)
        separatorView = view.findViewById(ViewIds.PULL_DOWN_SEPARATOR)
        statusText = view.findViewById(ViewIds.TASK_FILTER_STATUS_TEXT)
    }

    /**
     * If the context is not a LifecycleOwner, no observer is registered, so the chips and status
     * text stay as inflated; the separator click listener is set either way.
     */
    fun bindFilters(
        filterList: LiveData<List<String>>,
        selectedFilter: LiveData<String>,
        listener: CompoundButton.OnCheckedChangeListener?,
        selectedTaskStatusFilter: LiveData<ChecklistFilter>,
        onClick: (() -> Unit)?
    ) {
        val inflater = LayoutInflater.from(itemView.context)

        chipGroup?.apply {
            (itemView.context as? LifecycleOwner)?.let { owner ->
                filterList.observe(owner) { sortedFilters ->
                    // Chip fonts are loaded synchronously while the chips are rebuilt
                    TextAppearanceConfig.setShouldLoadFontSynchronously(true)
                    // Clears the old checked state and removes the old chips, so each emission
                    // starts from an empty group.
                    clearCheck()
                    removeAllViews()
                    // Example: sortedFilters [A, B] becomes [all, A, B], so the all chip sits at
                    // index 0 and the given filters shift by one.
                    val filtersWithAllFilter = sortedFilters.toMutableList()
                        .apply { add(index = 0, itemView.context.getString(ChecklistStrings.CHECKLIST_ALL_TASK_FILTER)) }

                    filtersWithAllFilter.forEachIndexed { index: Int, filter: String ->
                        val chip = inflater.inflate(
                            ChecklistLayouts.CHECKLIST_FILTER_CHIP_ITEM_LAYOUT,
                            this,
                            false
                        ) as Chip
                        chip.text = filter
                        addView(chip)
                        // selectedFilter is read here rather than observed, so a later selection
                        // change alone does not recheck the chips. When it holds a value, only the
                        // chip whose text equals it gets the shared id and is checked; if no chip
                        // matches, none is checked.
                        val selected = selectedFilter.value
                        if (selected != null) {
                            if (filter == selected) {
                                chip.id = ViewIds.CHECKLIST_FILTER_ALL_TASK_CHIP
                                check(ViewIds.CHECKLIST_FILTER_ALL_TASK_CHIP)
                            }
                        } else if (index == 0) {
                            // With no selection, the all chip at index 0 is checked by default and
                            // the scroll view jumps to its left edge.
                            chip.id = ViewIds.CHECKLIST_FILTER_ALL_TASK_CHIP
                            check(ViewIds.CHECKLIST_FILTER_ALL_TASK_CHIP)
                            scrollView?.fullScroll(View.FOCUS_LEFT)
                        }
                        // The listener is attached after check(), so the programmatic selection
                        // above is not delivered to it.
                        chip.setOnCheckedChangeListener(listener)
                    }
                    // Turned back off after the rebuild, so synchronous font loading lasts only
                    // while the chips are created.
                    TextAppearanceConfig.setShouldLoadFontSynchronously(false)
                }
            }
        }
        // A null onClick makes a separator click do nothing.
        separatorView?.setSafeOnClickListener {
            onClick?.invoke()
        }
        (itemView.context as? LifecycleOwner)?.let { owner ->

            selectedTaskStatusFilter.observe(owner) { statusFilter ->
                statusText?.text = itemView.context.getString(
                    statusFilter?.let { taskStatusFilter ->
                        when (taskStatusFilter) {
                            // ALL and DONE map to their own strings; any other value, and a null
                            // emission, fall back to the to-do string.
                            ChecklistFilter.ALL -> ChecklistStrings.CHECKLIST_ALL_TASK_FILTER
                            ChecklistFilter.DONE -> ChecklistStrings.CHECKLIST_DONE_TASK_FILTER
                            else -> ChecklistStrings.CHECKLIST_TODO_TASK_FILTER
                        }
                    } ?: ChecklistStrings.CHECKLIST_TODO_TASK_FILTER
                )
            }
        }
    }

    companion object {
        val filterLayoutRes = ChecklistLayouts.CHECKLIST_FILTER_CHIP_GROUP_LAYOUT_ITEM
    }
}
