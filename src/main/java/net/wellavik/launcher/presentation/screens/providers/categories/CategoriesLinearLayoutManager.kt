/*
 * Vertical sticky-header layout manager for category lists, whose vertical scrolling can be
 * switched off at runtime and which ignores requests to scroll a child rectangle into view.
 */
package net.wellavik.launcher.presentation.screens.providers.categories

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeaders
import com.jay.widget.StickyHeadersLinearLayoutManager

class CategoriesLinearLayoutManager<T> (
    context: Context
) : StickyHeadersLinearLayoutManager<T>(context, RecyclerView.VERTICAL, false)
        where T : RecyclerView.Adapter<RecyclerView.ViewHolder>, T : StickyHeaders {

    /**
     * Can RecyclerView scroll vertically?
     */
    @JvmField
    var scrollEnabled = true

    /**
     * Scrolling needs both the flag and the base manager's permission, so a false flag blocks
     * vertical scrolling even when the content overflows.
     */
    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    /**
     * Can RecyclerView scroll vertically?
     *
     * @param enabled Boolean value
     */
    fun setScrollEnabled(enabled: Boolean) {
        this.scrollEnabled = enabled
    }

    /**
     * Returning false without calling super stops RecyclerView from scrolling to show a focused
     * child or a requested rectangle.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        return false
    }

}
