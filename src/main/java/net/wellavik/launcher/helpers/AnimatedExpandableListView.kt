package net.wellavik.launcher.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

/**
 * The more menu's two-level list. Groups open and close with the list's own animated expand,
 * which scrolls an opened group into view.
 */
class AnimatedExpandableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExpandableListView(context, attrs) {

    /**
     * Passes true as the platform's animate argument and returns the platform's own result.
     */
    fun expandGroupWithAnimation(groupPos: Int): Boolean = expandGroup(groupPos, true)

    /**
     * The platform collapse takes no animate argument, so the group is collapsed directly.
     */
    fun collapseGroupWithAnimation(groupPos: Int): Boolean = collapseGroup(groupPos)

    /**
     * Adapter whose children are counted and built by [countChildren] and [createChildView].
     */
    abstract class AnimatedAdapter : BaseExpandableListAdapter() {

        abstract fun countChildren(groupPosition: Int): Int

        abstract fun createChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View

        // Both counts go through countChildren, so this and getChildrenCount never differ.
        fun getRealChildrenCount(groupPosition: Int): Int = countChildren(groupPosition)

        override fun getChildrenCount(groupPosition: Int): Int = countChildren(groupPosition)

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View = createChildView(groupPosition, childPosition, isLastChild, convertView, parent)
    }
}
