/*
 * Drives a FlexibleAdapter list of checklist items, turning taps and swipes into the constructor's
 * callbacks and pacing user actions around list updates. A check tap records lastAction. A swipe
 * also clears actionsEnabled and turns swiping off before its callback runs. When the library
 * calls onPostUpdate after new items arrive through updateItems, enabled actions lead to a scroll
 * near a remembered position. Disabled actions instead schedule
 * TaskActionListener.ActionResetHelper to restore the flags and swiping, 400 ms later for any
 * recorded action. Configuration and listeners are installed when the adapter is attached to a
 * RecyclerView.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.lib.legacy.LegacyConsentSource

class ChecklistAdapter(
    list: List<IFlexible<*>>? = null,
    private val onTaskClickedAction: (position: Int) -> Unit,
    private val onCheckClickedAction: (position: Int, isChecked: Boolean) -> Unit,
    private val onTaskSwipedRightAction: (itemId: Int, position: Int) -> Unit,
    private val onTaskSwipedLeftAction: (itemId: Int, position: Int) -> Unit,
    private val requestOpenUrlAction: (url: String) -> Unit,
    private val swipeRefreshLayout: SwipeRefreshLayout? = null
) : FlexibleAdapter<IFlexible<*>>(list), TaskActionListener {

    /**
     * While false, onPostUpdate skips scrolling and schedules the reset that sets this back to
     * true; both swipe handlers clear it.
     */
    override var actionsEnabled: Boolean = true

    /**
     * Picks the reset delay in onPostUpdate: NONE waits 0 ms, every other action 400 ms. It
     * returns to NONE after a scroll or through the scheduled reset.
     */
    override var lastAction: TaskActionListener.TaskAction = TaskActionListener.TaskAction.NONE

    /**
     * Preferred scroll anchor for the next update; -1 means none, and values outside currentItems
     * are ignored.
     */
    var primaryPosition: Int = -1

    /**
     * Fallback anchor, used only when primaryPosition is unset or out of range.
     */
    var secondaryPosition: Int = -1

    // After an update either scrolls near the remembered position or re-enables actions after a delay.
    override fun onPostUpdate() {
        super.onPostUpdate()
        if (actionsEnabled) {
            // With neither anchor usable the list scrolls to position 0.
            var nextPosition = 0
            if (primaryPosition > -1 && primaryPosition < currentItems.size)
                nextPosition = primaryPosition
            else if (secondaryPosition > -1 && secondaryPosition < currentItems.size)
                nextPosition = secondaryPosition

            // Lands four rows past the anchor when that still fits. With primaryPosition 3 and 20
            // items it scrolls to 7; with 6 items 7 is out of range, so it stays at 3. The default
            // 0 matches neither field when no anchor was taken.
            if (nextPosition == primaryPosition || nextPosition == secondaryPosition) {
                if (nextPosition + 4 < currentItems.size)
                    nextPosition += 4
            }

            val layoutManager = recyclerView.layoutManager
            // Only a LinearLayoutManager or subclass scrolls; any other manager leaves the
            // position unchanged.
            val linearLayoutManager = layoutManager as? LinearLayoutManager
            linearLayoutManager?.scrollToPosition(nextPosition)

            // Anchors are consumed by this update, so a later enabled update without new anchors
            // scrolls to the top.
            primaryPosition = -1
            secondaryPosition = -1
            lastAction = TaskActionListener.TaskAction.NONE
        } else {
            // Nothing is cleared here; the scheduled task restores lastAction, actionsEnabled and
            // swiping after the delay.
            val delay: Long = when (lastAction) {
                TaskActionListener.TaskAction.NONE -> 0L
                TaskActionListener.TaskAction.CHECK_TAPPED, TaskActionListener.TaskAction.SWIPE_RIGHT, TaskActionListener.TaskAction.SWIPE_LEFT, TaskActionListener.TaskAction.UNDO -> 400L
            }

            scheduleReset(delay, this)
        }
    }

    /**
     * Applies the library options the list relies on: swipes handled by SwipeCallback with this
     * adapter as its callback, no dragging, sticky headers, auto-scroll when a section expands,
     * and expandable items opened at start-up.
     */
    fun configureAdapter() {
        setItemTouchHelperCallback(SwipeCallback(this))
        setAutoCollapseOnExpand(false)
        setLongPressDragEnabled(false)
        setHandleDragEnabled(false)
        isConfigReady()
        setStickyHeaders(true)
        isConfigReady()
        setAutoScrollOnExpand(true)
        isConfigReady()
        setSwipeEnabled(true)
        isConfigReady()
        setNotifyChangeOfUnfilteredItems(false)
        if (isConfigReady()) {
            expandItemsAtStartUp()
        } else
            expandItemsAtStartUp()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        configureAdapter()
        addListener(SectionClickListener(recyclerView))
        addListener(object : FlexibleAdapter.OnItemSwipeListener {
            override fun onItemSwipe(i: Int, direction: Int) {
                // Direction codes follow ItemTouchHelper, where 4 is LEFT and 8 is RIGHT; any
                // other direction is ignored.
                val swipeExecutor: ((Int, Int) -> Unit)? = when (direction) {
                    4 -> this@ChecklistAdapter::onTaskSwipedLeft
                    8 -> this@ChecklistAdapter::onTaskSwipedRight
                    else -> null
                }

                // The Long item id is narrowed to Int for the callbacks.
                swipeExecutor?.invoke(getItemId(i).toInt(), i)
            }

            override fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, i: Int) {
                // Action state 0 is ItemTouchHelper's idle state and 1 its swipe state. Swiping is
                // allowed only while idle, and pull-to-refresh is disabled only during a swipe.
                setSwipeEnabled(i == 0)
                swipeRefreshLayout?.isEnabled = i != 1
            }
        })
    }

    fun onCheckClicked(position: Int, isChecked: Boolean) {
        lastAction = TaskActionListener.TaskAction.CHECK_TAPPED
        // The callback receives the negated flag, so isChecked = true arrives as false. Unlike a
        // swipe, a tap leaves actionsEnabled and swiping as they are.
        onCheckClickedAction(position, isChecked.not())
    }

    fun onTaskClicked(position: Int) = onTaskClickedAction(position)

    internal fun onTaskSwipedRight(itemId: Int, position: Int) {
        lastAction = TaskActionListener.TaskAction.SWIPE_RIGHT
        // Blocks further swipes until the next onPostUpdate schedules the reset that re-enables
        // them.
        actionsEnabled = false
        setSwipeEnabled(false)
        onTaskSwipedRightAction(itemId, position)
    }

    internal fun onTaskSwipedLeft(itemId: Int, position: Int) {
        lastAction = TaskActionListener.TaskAction.SWIPE_LEFT
        actionsEnabled = false
        setSwipeEnabled(false)
        onTaskSwipedLeftAction(itemId, position)
    }

    fun openUrl(url: String) = requestOpenUrlAction(url)

    fun updateItems(items: List<IFlexible<*>>, animate: Boolean) {
        // FlexibleAdapter calls onPostUpdate after applying the new data set, where the scroll or
        // reset logic runs.
        updateDataSet(items, animate)
    }

    fun setItemsEnabled(enabled: Boolean) = currentItems.forEach { it.isEnabled = enabled }

    fun scheduleReset(delay: Long, adapter: FlexibleAdapter<*>) =
        TaskActionListener.ActionResetHelper.scheduleReset(this, delay, adapter)

    companion object {

        // Shared by every adapter instance; while it is null, isConfigReady returns false.
        var legacyConfig: LegacyConsentSource? = null

        fun validateConfig(): Boolean {
            // Returns true whatever isConfigReady reports.
            isConfigReady()
            return true
        }

        fun isConfigReady(): Boolean = legacyConfig?.hasAcceptedConsent() ?: false

        // Section headers start expanded, show their arrow and stick to the top while scrolling.
        fun headerState(): Boolean = true

        fun isExpandEnabled(): Boolean = true

        fun stickyHeadersEnabled(): Boolean = true
    }
}
