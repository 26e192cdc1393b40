/*
 * Header row that keeps its bound view between bindParentView and finalize, so later calls can
 * update the title, edit icon and arrow directly. Binding wires the edit icon to the data's
 * onEditClick, then applies the title, count and edit flag through bindData. A row click rotates
 * the arrow according to isExpanded, which counts as collapsed when there are no sub items. While
 * rootView is null, the setters store their values but change no views.
 */
package net.wellavik.planner.ui.adapters.expandableadapter.items.header

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.planner.ui.LayoutRes
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableGroupItem

open class HeaderExpandableItem(
    protected val data: HeaderExpandableData,
    val items: List<ExpandableAdapterItem>
) : ExpandableGroupItem(items) {
    var rootView: View? = null
    private var titleText: String? = null
    /**
     * Holds the last edit flag despite its name; it does not feed isExpanded.
     */
    private var expanded = false

    override fun onItemClick() {
        animateArrow()
    }

    /**
     * Rotates between -90° and 0°, and the direction follows isExpanded when called. With isExpanded true, the
     * arrow goes from -90° to 0° over the default 300 ms.
     */
    fun animateArrow(duration: Int = 300) {
        rootView?.findViewById<ImageView>(ViewIds.arrowIcon)?.let {
            if (isExpanded) {
                ObjectAnimator.ofFloat(it, View.ROTATION, -90f, .0f)
                    .setDuration(duration.toLong())
                    .start()
            } else {
                ObjectAnimator.ofFloat(it, View.ROTATION, .0f, -90f)
                    .setDuration(duration.toLong())
                    .start()
            }
        }
    }

    fun bindData(headerData: HeaderExpandableData) {
        setTitleText(headerData.title)
        // Count -1, the default, skips the suffix; title "Tasks" with count 4 shows "Tasks (4)".
        if (headerData.count >= 0) {
            setTitleText("$titleText (${headerData.count})")
        }

        setEditable(headerData.canEdit)
    }

    fun setEditable(expanded: Boolean) {
        this.expanded = expanded
        rootView?.findViewById<ImageView>(ViewIds.editIcon)?.setVisibleOrGone(this.expanded)
    }

    fun setTitleText(titleText: String?) {
        this.titleText = titleText
        rootView?.findViewById<TextView>(ViewIds.headerTitle)?.text = this.titleText
    }

    override fun isExpanded(): Boolean {
        // An empty group never reports expanded, so its arrow rotates toward -90°.
        return super.isExpanded() && items.isNotEmpty()
    }

    override fun getLayoutRes() = LayoutRes.expandableHeader

    override fun finalize() {
        rootView = null
    }

    override fun bindParentView(itemView: View?, position: Int) {
        rootView = itemView
        rootView?.findViewById<ImageView>(ViewIds.editIcon)?.setOnClickListener {
            data.onEditClick?.invoke()
        }
        bindData(data)
    }
}
