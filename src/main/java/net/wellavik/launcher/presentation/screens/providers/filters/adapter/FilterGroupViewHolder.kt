/*
 * Draws a filter group header and turns its arrow to show whether the group is open or closed. The
 * library's expand and collapse callbacks run a 300 ms arrow rotation and change the row
 * background. Binding calls the zero-duration versions instead, so a recycled row jumps straight
 * to the angle its selection calls for. bindGroup uses the group's isExpanded flag to choose
 * between showing only the plain header text and showing the name and selection container.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.view.View
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import net.wellavik.launcher.presentation.screens.providers.commons.model.ProvidersFilterGroup
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import uy.com.casamiento.launcher.R

class FilterGroupViewHolder(itemView: View) : GroupViewHolder(itemView) {

    var name: TextView? = null
    var sector: TextView? = null
    var arrow: View? = null
    var header: TextView? = null

    private var container: FrameLayout? = null

    init {
        findViews()
    }

    override fun expand() = animateExpand(false)

    override fun collapse() = animateCollapse(false)

    /**
     * Turns the arrow from 180° to 0° about its centre and sets the fully rounded border. When
     * forceStopAnimation is true the duration is 0, so the end state is applied at once. fillAfter
     * keeps the final angle; without it the arrow would snap back to 180°.
     */
    fun animateExpand(forceStopAnimation: Boolean) {
        itemView.background = itemView.context.getDrawableCompat(R.drawable.prism_shape_rounded_border)
        val animation = RotateAnimation(180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = if (forceStopAnimation) 0 else 300
        animation.fillAfter = true
        arrow?.startAnimation(animation)
    }

    /**
     * Mirrors animateExpand: the arrow turns from 0° to 180° and the row gets the top-rounded
     * border.
     */
    fun animateCollapse(forceStopAnimation: Boolean) {
        itemView.background = itemView.context.getDrawableCompat(R.drawable.shape_rounded_top_border)
        val animation = RotateAnimation(0f, 180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = if (forceStopAnimation) 0 else 300
        animation.fillAfter = true
        arrow?.startAnimation(animation)
    }

    /**
     * When isExpanded is true, only the header text is shown. The name, the selection text and the
     * arrow angle are not changed.
     */
    fun bindGroup(group: ProvidersFilterGroup, selectedFilterName: String) {
        if (group.isExpanded) {
            container?.hide()
            header?.show()
        } else {
            header?.hide()
            container?.show()
            setGroupName(group.name)
            setSelectedName(group, selectedFilterName)
        }
    }

    /**
     * Each cast throws if the inflated layout lacks that id, so a wrong layout makes the
     * constructor fail.
     */
    fun findViews() {
        container = itemView.findViewById(R.id.containerGroup) as FrameLayout
        name = itemView.findViewById(R.id.item_filter_group_tv_name) as TextView
        sector = itemView.findViewById(R.id.item_filter_group_tv_sector) as TextView
        arrow = itemView.findViewById(R.id.item_filter_group_ic_arrow) as View
        header = itemView.findViewById(R.id.tvHeader) as TextView
    }

    fun setGroupName(title: String?) {
        name?.text = title
    }

    /**
     * For example, with items [All, Wedding], choosing "All" makes selectedText empty, which hides
     * the sector and sets the arrow at once to the expanded angle. Choosing "Wedding" shows
     * "Wedding" and sets the collapsed angle.
     */
    fun setSelectedName(group: ProvidersFilterGroup?, selectedFilterName: String?) {

        var selectedText: String? = selectedFilterName
        val groupItems = group?.items

        // The first item of the group shows no selected text
        if (groupItems != null && groupItems.isNotEmpty())
            // The check compares names, so any selected filter with the same name as the first
            // item also counts as no selection.
            if (groupItems[0]?.name == selectedFilterName) {
                selectedText = ""
            }

        // Here the arrow angle follows the selection, not whether the group is open, and it is set
        // without animation.
        if (selectedText.isNullOrEmpty()) {
            sector?.hide()
            animateExpand(true)
        } else {
            sector?.show()
            sector?.text = selectedText
            animateCollapse(true)
        }
    }
}
