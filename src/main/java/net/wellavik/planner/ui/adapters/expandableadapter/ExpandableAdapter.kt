/*
 * Keeps its own list of parent groups and pushes every change to the FlexibleAdapter through
 * updateDataSet, swapping in a new list each time. The constructor flags are applied only in
 * applyConfiguration, on attach to a RecyclerView, which also expands start-up items and may
 * register the click listener. Clicks are mapped back to a group by rebuilding the visible order
 * from the parents and their expanded sub items.
 */
package net.wellavik.planner.ui.adapters.expandableadapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableGroupItem

class ExpandableAdapter(
    private val autoScrollOnExpand: Boolean = false,
    private val collapseOthersOnExpand: Boolean = false,
    private val stickyHeaders: Boolean = false,
    private val swipeEnabled: Boolean = false,
    private val dragEnabled: Boolean = false,
    private val longPressDrag: Boolean = false,
    private val hasItemClickListener: Boolean = true,
    private val animateChanges: Boolean = false,
    items: List<ExpandableGroupItem> = emptyList()
) : FlexibleAdapter<ExpandableGroupItem>(items) {
    /**
     * Runs after each update pass, so any insert, add, remove or setItems call scrolls a linear
     * layout back to position 0; other layout managers are not scrolled.
     */
    override fun onPostUpdate() {
        super.onPostUpdate()
        (getRecyclerView()?.layoutManager as? LinearLayoutManager)?.scrollToPosition(0)
    }

    /**
     * Feeds insertItem, addItem, removeItem, getItemList and the click mapping, and is replaced
     * rather than edited in place.
     */
    private var items: List<ExpandableGroupItem> = items

    val clickListener: FlexibleAdapter.OnItemClickListener by lazy {
        object : FlexibleAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int): Boolean {
                // Parents followed by the sub items of the expanded ones, matching the adapter positions
                val flattened = mutableListOf<Any>().apply {
                    this@ExpandableAdapter.items.forEach { parent ->
                        add(parent)
                        if (parent.isExpanded) {
                            addAll(parent.subItems.orEmpty())
                        }
                    }
                }
                (flattened[position] as? ExpandableGroupItem)?.onItemClick()
                return false
            }
        }
    }

    fun insertItem(position: Int, parentItem: ExpandableGroupItem) {
        val list = ArrayList(items)
        // Out-of-range positions append: with three items, position 5 lands at index 3.
        if (position in 0..items.size) list.add(position, parentItem) else list.add(parentItem)
        items = list.toList()
        updateDataSet(items, true)
    }

    override fun addItem(parentItem: ExpandableGroupItem): Boolean {
        val list = ArrayList(items)
        list.add(parentItem)
        items = list.toList()
        updateDataSet(items, true)
        return true
    }

    private fun applyConfiguration() {
        setAutoScrollOnExpand(autoScrollOnExpand)
        setAutoCollapseOnExpand(collapseOthersOnExpand)
        setStickyHeaders(stickyHeaders)
        setSwipeEnabled(swipeEnabled)
        setHandleDragEnabled(dragEnabled)
        setLongPressDragEnabled(longPressDrag)
        setAnimateChangesWithDiffUtil(animateChanges)
        expandItemsAtStartUp()
        // clickListener is lazy, so every attach passes the same listener object.
        if (hasItemClickListener) addListener(clickListener)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        applyConfiguration()
    }

    fun getItemList(): List<ExpandableGroupItem> = items

    override fun removeItem(position: Int) {
        // Positions at or past the end leave the list unchanged.
        if (position < items.size) {
            val list = items.toMutableList()
            list.removeAt(position)
            items = list
            setItems(items, true)
        }
    }

    fun setItems(items: List<ExpandableGroupItem>?, animate: Boolean) {
        // A null list clears the adapter.
        this.items = items ?: emptyList()
        updateDataSet(this.items, animate)
    }
}
