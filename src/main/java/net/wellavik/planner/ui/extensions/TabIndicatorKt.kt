/*
 * Narrows each tab of a TabLayout to its content by clearing its minimum width and side padding,
 * then spaces tabs apart with one dimension resource used as the margin on each side that faces a
 * neighbour.
 */
package net.wellavik.planner.ui.extensions

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import net.wellavik.planner.ui.DimenIds

fun TabLayout.wrapTabIndicator() {
    context?.also { context ->
        val margin = context.resources.getDimension(DimenIds.tabMargin).toInt()
        // Tab views sit in the layout's first child; if that child is not a ViewGroup, nothing is
        // changed.
        val tabLayoutGroup = this.getChildAt(0) as? ViewGroup ?: return
        for (index in 0 until tabLayoutGroup.childCount) {
            val tab = tabLayoutGroup.getChildAt(index).apply {
                minimumWidth = 0
                setPadding(0, paddingTop, 0, paddingBottom)
            }
            (tab.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // With three tabs and margin m the margins are first (0,m), middle (m,m) and last
                // (m,0); a lone tab matches index 0 first and gets only a right margin.
                when (index) {
                    0 -> {
                        setMargins(0, 0, margin, 0)
                    }
                    tabLayoutGroup.childCount - 1 -> {
                        setMargins(margin, 0, 0, 0)
                    }
                    else -> {
                        setMargins(margin, 0, margin, 0)
                    }
                }
            }
        }
        // Changed margins take effect only after a new layout pass.
        tabLayoutGroup.requestLayout()
    }
}
