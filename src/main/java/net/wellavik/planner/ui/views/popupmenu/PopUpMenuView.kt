/*
 * Shows up to five menu entries in a single-row grid. setItems replaces the stored list and calls
 * populateGrid, which clears the grid and adds one PopUpMenuItemView per item, filled in by
 * bindItem. The grid is found by id in the layout inflated during init, so populateGrid does
 * nothing if that id is missing.
 */
package net.wellavik.planner.ui.views.popupmenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.GridLayout
import net.wellavik.planner.ui.LayoutRes
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.views.popupmenu.model.PopUpMenuItem

class PopUpMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val itemList: MutableList<PopUpMenuItem> by lazy { mutableListOf() }
    fun getLayoutRes(): Int = LayoutRes.viewPopUpMenu

    init {
        inflate(context, getLayoutRes(), this)
        // The list is still empty here, so this only clears the grid until setItems is called.
        populateGrid()
    }

    fun bindItem(itemView: PopUpMenuItemView, item: PopUpMenuItem) {
        itemView.title = item.title
        itemView.drawableRes = item.drawableRes
        itemView.onClick = item.action
    }

    fun populateGrid() {
        val grid = findViewById<GridLayout>(ViewIds.popUpMenuGrid) ?: return
        grid.removeAllViews()
        val items = if (itemList.size > MAX_ITEMS) itemList.take(MAX_ITEMS) else itemList
        // One column per item keeps every entry on a single row; for example, seven items are cut
        // to five, which gives five columns.
        grid.columnCount = items.size
        items.map { PopUpMenuItemView(grid.context).apply { bindItem(this, it) } }.forEach {
            // Weight 1 with FILL on both axes makes every cell share the width and height equally.
            it.layoutParams = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
            )
            grid.addView(it)
        }
    }

    companion object {
        private const val MAX_ITEMS = 5
    }

    fun setItems(itemList: List<PopUpMenuItem>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        populateGrid()
    }
}
