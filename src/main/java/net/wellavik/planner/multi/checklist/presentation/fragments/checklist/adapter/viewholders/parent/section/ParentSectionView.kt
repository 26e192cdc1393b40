/*
 * Defines the contract that section header view holders implement, so one helper can bind a task
 * group's title, subtitle and expand arrow for any of them. A holder keeps the item it was last
 * bound with through setItem, and the helper reads it back through getItem to choose the arrow's
 * angle. bindSection must run before updateExpandIcon, because it stores the item that the arrow
 * rotation reads. bindSection snaps the arrow into place with a zero-length rotation.
 * animateArrowIfEnabled animates the arrow over 300 ms, and only when the adapter reports that
 * expansion is enabled.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskGroup

interface ParentSectionView {
    companion object

    fun getItem(): TaskGroupItem?
    fun setItem(item: TaskGroupItem?)

    fun getSubtitleView(): TextView?
    fun getTitleView(): TextView?
    fun updateExpandIcon()
    fun getExpandIcon(): ImageView?

    // Shared binding and arrow animation for the section view holders
    object SectionViewHelper {
        // Does nothing when there is no arrow view. Each call starts from the opposite angle, so
        // the arrow swings toward the item's current state and does not only turn by a step.
        fun rotateArrow(view: ParentSectionView, duration: Int) {
            if (view.getExpandIcon() != null) {
                // Nothing rotates when there is no item. True ends the arrow at
                // 0 degrees, false ends it at -90.
                view.getItem()?.isExpanded?.let { isExpanded ->
                    if (isExpanded) {
                        ObjectAnimator.ofFloat(view.getExpandIcon(), View.ROTATION, -90f, 0f)
                            .setDuration(duration.toLong())
                            .start()
                    } else {
                        ObjectAnimator.ofFloat(view.getExpandIcon(), View.ROTATION, 0f, -90f)
                            .setDuration(duration.toLong())
                            .start()
                    }
                }
            }
        }

        fun bindSection(view: ParentSectionView, group: TaskGroup?, item: TaskGroupItem?) {
            view.setItem(item)
            // INVISIBLE rather than GONE keeps the arrow's layout space when expansion is
            // disabled.
            view.getExpandIcon()?.visibility = if (ChecklistAdapter.isExpandEnabled()) View.VISIBLE else View.INVISIBLE

            view.getTitleView()?.text = group?.title

            // An empty subtitle counts as missing, so "" and null both set the subtitle view to
            // GONE.
            val sub = group?.subtitle?.takeIf { it.isNotEmpty() }
            view.getSubtitleView()?.let { textView ->
                if (sub != null) {
                    textView.text = sub
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }

            // A duration of 0 puts the arrow at its end angle at once, so a reused holder shows
            // the new item's state without a visible turn.
            rotateArrow(view, 0)
        }

        fun animateArrowIfEnabled(view: ParentSectionView) {
            if (ChecklistAdapter.isExpandEnabled()) {
                rotateArrow(view, 300)
            }
        }
    }
}
