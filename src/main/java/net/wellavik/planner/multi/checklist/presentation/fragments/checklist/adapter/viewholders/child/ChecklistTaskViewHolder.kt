/*
 * Base holder for checklist task rows in a FlexibleAdapter list, also serving as the swipe target
 * for SwipeCallback. At construction it uses ChecklistAdapter.isConfigReady to pick the wide or
 * narrow container, shows only that one and caches its child views. bind then fills those views,
 * wires click handling and sets swipeEnabled. A tap on the check area locks the adapter's actions
 * and plays the strike and check animation, and only when the animation ends is the change
 * reported to the adapter. Releasing a swiped row asks the adapter to schedule a reset.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.setVisibleOrInvisible
import net.wellavik.planner.multi.checklist.ChecklistColors
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskActionListener.TaskAction
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.SwipeCallback
import net.wellavik.planner.ui.extensions.animateStrike
import net.wellavik.planner.ui.extensions.strikeText
import net.wellavik.planner.ui.extensions.textColor
import net.wellavik.planner.ui.views.check.CheckView

abstract class ChecklistTaskViewHolder(
    view: View,
    adapter: FlexibleAdapter<*>
) : eu.davidea.viewholders.FlexibleViewHolder(view, adapter),
    SwipeCallback.SwipeableViewHolder {

    var wideLayout: View? = view.findViewById(ViewIds.wide_container)
    /**
     * Set by bind and read by getSwipeFlags, so both swipe directions are allowed only for tasks
     * that are not completed.
     */
    var swipeEnabled = true
    var narrowLayout: View? = view.findViewById(ViewIds.narrow_container)
    /**
     * These views stay null until init resolves them inside whichever container is in use. A view
     * missing from that container stays null, and every ?. call in bind skips it.
     */
    var contentArea: View? = null
    var checkView: CheckView? = null
    var titleView: TextView? = null
    var essentialIcon: ImageView? = null
    var categoryView: TextView? = null
    var dateView: TextView? = null
    var categoryLabel: TextView? = null
    var postponedView: TextView? = null

    init {
        val isConfig = ChecklistAdapter.isConfigReady()
        // The lookups below search only this container, so the other container's children are
        // never bound.
        val usedLayout: View? = if (isConfig) wideLayout else narrowLayout
        contentArea = usedLayout?.findViewById(ViewIds.check_container)
        checkView = usedLayout?.findViewById(ViewIds.check_view)
        titleView = usedLayout?.findViewById(ViewIds.task_title)
        essentialIcon = usedLayout?.findViewById(ViewIds.essential_icon)
        categoryView = usedLayout?.findViewById(ViewIds.task_category)
        dateView = usedLayout?.findViewById(ViewIds.task_date)
        categoryLabel = usedLayout?.findViewById(ViewIds.task_category_label)
        postponedView = usedLayout?.findViewById(ViewIds.task_postponed)
        // Exactly one container is visible. For example, isConfig true shows wide_container and
        // hides narrow_container.
        wideLayout?.setVisible(isConfig)
        narrowLayout?.setVisible(!isConfig)
    }

    open fun bind(item: TaskItem?, hideDate: Boolean) {
        // With animate = false, rebinding a recycled row snaps to the stored state without playing
        // the check animation.
        checkView?.updateChecked(item?.isCompleted == true, animate = false)
        titleView?.text = item?.title
        if (item?.isCompleted == true) titleView?.strikeText()

        // Evaluated again here. The wide branch fills only the category text and highlight on the
        // views found in the container chosen in init.
        if (ChecklistAdapter.isConfigReady()) {
            categoryView?.text = item?.category?.text
            item?.let { wideLayout?.applyHighlight(it) }
        } else {
            dateView?.let { dv ->
                dv.textColor(ChecklistColors.overdue_text.takeIf { item?.isOverdue == true } ?: ChecklistColors.date_text)
                // A missing date counts as 0. A positive date with hideDate false is shown
                // formatted; zero, null or hideDate true sets the view to GONE.
                val date = item?.date ?: 0L
                if (date > 0 && !hideDate) {
                    dv.text = formatDate(date)
                    dv.visibility = View.VISIBLE
                } else {
                    dv.visibility = View.GONE
                }
            }
            categoryLabel?.let { cl ->
                val text = item?.category?.text
                cl.text = text
                // The label is hidden when the category text is null or empty.
                cl.setVisible(!text.isNullOrEmpty())
            }
            essentialIcon?.setVisibleOrInvisible(item?.isEssential == true)
            item?.let { narrowLayout?.applyHighlight(it) }
        }
        postponedView?.setVisible(item?.isPostponed ?: false)
        bindClickListeners(item)

        // Both a null item and a completed one give false here, which leaves only the left swipe.
        swipeEnabled = item?.isCompleted == false
    }

    private fun bindClickListeners(item: TaskItem?) {
        // Whole-row taps report the task id. Nothing happens for a null item or for an adapter
        // that is not a ChecklistAdapter.
        itemView.setOnClickListener {
            item?.let { (mAdapter as? ChecklistAdapter)?.onTaskClicked(it.taskId) }
        }
        contentArea?.setOnClickListener {
            (mAdapter as? ChecklistAdapter)?.let { adapter ->
                if (!adapter.actionsEnabled) return@setOnClickListener
                item?.let { adapter.apply {
                    actionsEnabled = false
                    setItemsEnabled(false)
                    // Passes the state from before the tap, e.g. isCompleted false for a task
                    // being checked, once the animation's end callback fires.
                    val onCheckedChangeComplete = {
                        onCheckClicked(it.taskId, it.isCompleted)
                    }
                    if (it.isCompleted) {
                        animateUncheck(onCheckedChangeComplete)
                        // Only the uncheck path rewrites the title text; the check path leaves it
                        // to animateStrike.
                        titleView?.text = it.title
                    } else {
                        animateCheck(onCheckedChangeComplete)
                    }
                }}
            }
        }
    }

    private fun animateCheck(onEnd: () -> Unit) {
        titleView?.animateStrike(true)
        // onEnd runs from CheckView's completion callback, so the adapter hears of the change only
        // after the animation finishes.
        checkView?.updateChecked(true) { onEnd.invoke() }
    }

    private fun animateUncheck(onEnd: () -> Unit) {
        titleView?.animateStrike(false)
        checkView?.updateChecked(false) { onEnd.invoke() }
    }

    private fun View.applyHighlight(item: TaskItem) {
        if (item.highlight == true) {
            // Highlighted rows flash once. The highlight colour is set and replaced by the normal
            // background after 1000 ms on the main thread, and the flag is cleared on the item so
            // later binds do not flash again.
            setHighlightBackground()
            Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { this.setNormalBackground() }
            item.highlight = false
        } else {
            this.setNormalBackground()
        }
    }

    private fun View.setHighlightBackground() = this.setBackgroundColor(this.context.getColorCompat(ChecklistColors.highlight_background))
    private fun View.setNormalBackground() = this.setBackgroundColor(this.context.getColorCompat(ChecklistColors.item_background))

    override fun onItemReleased(position: Int) {
        super.onItemReleased(position)
        // Delays the adapter reset unless no action was taken
        (this.mAdapter as? ChecklistAdapter)?.apply {
            // The value is the delay given to scheduleReset: 0 for NONE and 400 for every other
            // action. Each enum case is listed, so the when needs no else branch.
            val reason = when (lastAction) {
                TaskAction.NONE -> 0L
                TaskAction.CHECK_TAPPED, TaskAction.SWIPE_RIGHT, TaskAction.SWIPE_LEFT, TaskAction.UNDO -> 400L
            }
            scheduleReset(reason, this)
        }
    }

    // 12: left and right swipe, 4: left swipe only
    override fun getSwipeFlags(): Int = (if (swipeEnabled) 12 else 4)
    /**
     * The front, rear and swipe views used by SwipeCallback are looked up with findViewById on
     * each call rather than cached.
     */
    override fun getFrontView(): View = itemView.findViewById<LinearLayout>(ViewIds.front_view)
    override fun getRearLeftView(): View = itemView.findViewById<RelativeLayout>(ViewIds.rear_left_view)
    override fun getRearRightView(): View = itemView.findViewById<RelativeLayout>(ViewIds.rear_right_view)
    override fun getLeftSwipeView(): View? = itemView.findViewById<LinearLayout>(ViewIds.left_swipe_view)
    override fun getRightSwipeView(): View? = itemView.findViewById<LinearLayout>(ViewIds.right_swipe_view)

    /**
     * Input is in seconds and is scaled to milliseconds for Date. The pattern gives the month name
     * and a two-digit day, in a locale built from the locale_language and locale_country strings.
     * Returns null for non-positive input or a null context.
     */
    private fun formatDate(epochSeconds: Long): String? =
        if (epochSeconds > 0) {
            itemView.context?.let {
                SimpleDateFormat(
                    "MMMM dd",
                    Locale(it.getString(ChecklistStrings.locale_language), it.getString(ChecklistStrings.locale_country))
                ).format(Date(epochSeconds * 1000))
            }
        } else null
}
