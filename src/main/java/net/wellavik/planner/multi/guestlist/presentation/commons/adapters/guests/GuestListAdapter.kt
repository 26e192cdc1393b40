/*
 * Drives a FlexibleAdapter-based guest list whose rows are the bridge items, and passes row events
 * to the owning screen through optional callback fields. The owner assigns the callbacks. View
 * holders then call setGuestSelected, notifyGuestIds and notifyGroupClick, which forward to them;
 * a null callback turns those calls into no-ops apart from their own state change. Attaching to a
 * RecyclerView runs setupAdapter, and data arrives through setItems, after which onPostUpdate
 * fires updateCallback.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.GuestGroupViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup

class GuestListAdapter(
    items: List<IFlexible<*>>? = null,
    private val expandable: Boolean
) : FlexibleAdapter<IFlexible<*>>(items) {
    var guestSelectedListener: ((Guest, Boolean) -> Unit)? = null
    var groupClickListener: ((GuestListGroup, Int) -> Unit)? = null
    var guestIdListener: ((parentId: Int?, guestId: Int) -> Unit)? = null
    var positionListener: ((Int) -> Unit)? = null
    var updateCallback: (() -> Unit)? = null
    var interactive: Boolean = true
    var selectionEnabled = false

    /**
     * The base update work runs first, so updateCallback is invoked only once the adapter holds
     * the new item list.
     */
    override fun onPostUpdate() {
        super.onPostUpdate()
        updateCallback?.invoke()
    }

    /**
     * This runs from onAttachedToRecyclerView, so it repeats on every attach. Only setSwipeEnabled
     * takes the constructor's expandable flag; the other settings are fixed.
     */
    fun setupAdapter() {
        setAutoScrollOnExpand(false)
        setAutoCollapseOnExpand(false)
        setStickyHeaders(false)
        setSwipeEnabled(expandable)
        setHandleDragEnabled(true)
        setLongPressDragEnabled(false)
        setAnimateChangesWithDiffUtil(false)
        expandItemsAtStartUp()

        addListener(object : FlexibleAdapter.OnItemClickListener {
            // Only group rows react here: their expand icon animates and updateCallback fires,
            // while other rows pass through with no action. The recyclerView property is available
            // because setupAdapter is reached from onAttachedToRecyclerView.
            override fun onItemClick(view: View?, position: Int): Boolean {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (viewHolder is GuestGroupViewHolder) {
                    viewHolder.animateExpandIconIfParent()
                    updateCallback?.invoke()
                }
                return false
            }

        })
    }

    /**
     * Scans currentItems in order and returns the position of the first GuestListGroupItem, or -1
     * when there is none; for example, [header, button, group, group] gives 2.
     */
    fun findParentIndex(): Int {
        var index = 0
        for (item in currentItems) {
            if (item is GuestListGroupItem) {
                return index
            }
            index += 1
        }
        return -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setupAdapter()
    }

    /**
     * The flag is written before the listener runs, so the listener reads the new state from the
     * guest as well as from the argument.
     */
    fun setGuestSelected(guest: Guest, selected: Boolean) {
        guest.isSelected = selected
        guestSelectedListener?.invoke(guest, selected)
    }

    fun notifyGuestIds(guest: Guest) {
        guestIdListener?.invoke(
            guest.parentId,
            guest.id
        )
    }

    fun notifyGroupClick(guestListGroup: GuestListGroup, position: Int) {
        groupClickListener?.invoke(
            guestListGroup,
            position
        )
    }

    /**
     * Passes notifyChanges straight through as updateDataSet's second argument; when the update
     * finishes, onPostUpdate fires updateCallback.
     */
    fun setItems(list: List<IFlexible<*>>, notifyChanges: Boolean) {
        updateDataSet(list, notifyChanges)
    }
}
