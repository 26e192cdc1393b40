/*
 * Shows the checklist header: a title carrying the completed and total task counts, and a progress
 * bar driven by the same two counts. bindHeader observes a LiveData of Header through the item
 * view's context when that context is a LifecycleOwner. Each emission updates both the title and
 * the bar. The bar's progress layer is tinted once per bind, whether or not an observer was
 * registered.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.multi.checklist.ChecklistColors
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.extensions.formatHeaderCounter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header

/**
 * ViewHolder that displays a header in the checklist RecyclerView.
 * This ViewHolder shows the header title and progress for the checklist.
 */
class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

    var titleView: TextView? = null
    var progressBar: ProgressBar? = null

    init {
        titleView = view.findViewById(ViewIds.TOP_HEADER_TITLE)
        progressBar = view.findViewById(ViewIds.HEADER_PROGRESS)
    }

    fun bindHeader(header: LiveData<Header>) {
        val lifecycleOwner: LifecycleOwner? = (itemView.context as? LifecycleOwner)

        lifecycleOwner?.let {
            header.observe(it) { currentHeader ->
                val headerTitle = itemView.context.getString(
                    ChecklistStrings.CHECKLIST_HEADER_TITLE,
                    currentHeader.completedTasks,
                    currentHeader.totalTasks
                )
                // The counts go into the string resource first, and are then passed again to
                // formatHeaderCounter together with the already formatted title.
                titleView?.text = headerTitle.formatHeaderCounter(
                    currentHeader.completedTasks,
                    currentHeader.totalTasks
                )

                // max is set before progress because ProgressBar clamps progress to max; e.g. 3 of
                // 5 sets max 5, then progress 3.
                progressBar?.max = currentHeader.totalTasks
                // The animated setProgress overload exists only from API 24 (N); older devices set
                // the value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar?.setProgress(currentHeader.completedTasks, true)
                } else {
                    progressBar?.setProgress(currentHeader.completedTasks)
                }
            }
        }
        itemView.context?.let { context ->
            val progressDrawable: Drawable? = progressBar?.progressDrawable
            // Only a LayerDrawable has a separate progress layer to tint; any other drawable is
            // left as it is.
            if (progressDrawable is LayerDrawable) {
                progressDrawable.findDrawableByLayerId(android.R.id.progress)
                    ?.setTint(context.getColorCompat(ChecklistColors.CHECKLIST_HEADER_PROGRESS_BAR_COLOR))
            }
        }
    }

    companion object {
        val headerLayoutRes = ChecklistLayouts.CHECKLIST_HEADER_LAYOUT_ITEM
    }
}
