/*
 * Feeds a two-level menu into an animated expandable list, where each top-level ItemMenu is a
 * group and its submenu entries are its children. Both kinds of row inflate R.layout.list_item and
 * keep their subviews in a ViewHolder stored as the view's tag. The adapter works directly on the
 * caller's list, so removePusherItems and updateMessageBadge change what every later getter
 * returns.
 */
package net.wellavik.launcher.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.net.URL
import net.wellavik.launcher.commons.legacycode.api.models.ItemMenu
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.showIf
import net.wellavik.libraries.android.extensions.visible
import uy.com.casamiento.launcher.R

class MenuAdapter(val context: Context?, itemMenuList: MutableList<ItemMenu>) : AnimatedExpandableListView.AnimatedAdapter() {

    /**
     * This is the same list object the caller passed, not a copy, so changes made here and outside
     * are shared.
     */
    private val menuItems: MutableList<ItemMenu> = itemMenuList

    /**
     * Drops items of type "pusher" only when the URL path begins with "/website" or "/web". A null
     * URL or any other path leaves the list unchanged, and any exception is swallowed.
     */
    fun removePusherItems(url: URL?) {
        val menuItems: MutableList<ItemMenu> = this.menuItems

        try {
            if (url == null || (!url.path.startsWith("/website") && !url.path.startsWith("/web")))
                return

            // filter builds a separate list first, so removing from menuItems inside forEach never
            // changes the collection being iterated.
            menuItems.filter { it.type == "pusher" }
                    .forEach {
                        menuItems.remove(it)
                    }
        } catch (e: Exception) {
        }
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Returns null when the group has no submenu.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): ItemMenu? {
        val menu = menuItems[groupPosition].submenu
        return menu?.let { it[childPosition] }
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Child rows reuse the group layout and are indented by 75 pixels of left padding, which is
     * set only when the view is freshly inflated.
     */
    override fun createChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item, parent, false)
            convertView.setPadding(75, 0, 0, 0)
            convertView.tag = ViewHolder(convertView)
        }

        // A view whose tag is not a ViewHolder is returned without binding.
        val viewHolder = convertView!!.tag as? ViewHolder ?: return convertView
        val menuItem = getChild(groupPosition, childPosition)

        convertView.context?.let { context ->

            val resourceId = context.resources.getIdentifier(menuItem?.icon ?: "", "mipmap", context.packageName)

            viewHolder.iconView?.let {
                // Visibility is switched on resourceId != 0, as 0 is the value for an unresolved icon, so
                // the view is shown exactly when a mipmap matched.
                it.setVisible(resourceId != 0)
                it.setImageResource(resourceId)
            }

            viewHolder.titleView?.text = menuItem?.anchor

            viewHolder.badgeView?.let {
                it.text = menuItem?.badge
                // Only the exact text "0" hides the badge. A null badge compares unequal to "0",
                // so the badge view is shown with empty text.
                it.showIf(menuItem?.badge != "0")
            }

            viewHolder.indicatorView?.gone()
        }

        return convertView
    }

    override fun countChildren(groupPosition: Int): Int {
        val submenu = menuItems[groupPosition].submenu
        return submenu?.let { it.size } ?: 0
    }

    override fun getGroup(groupPosition: Int): ItemMenu {
        return menuItems[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return menuItems.size
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)
            convertView.tag = ViewHolder(convertView)
        }

        val viewHolder = convertView!!.tag as? ViewHolder ?: return convertView
        val itemMenu = getGroup(groupPosition)

        viewHolder.iconView?.let { view ->
            // -1 marks that the icon could not be resolved
            val itemId = view.context?.resources?.let {
                val resourceId = it.getIdentifier(itemMenu.icon, "mipmap", view.context.packageName)
                view.setImageResource(resourceId)
                resourceId
            } ?: -1
            view.setVisible(itemId != -1)
        }

        viewHolder.titleView?.text = itemMenu.anchor
        viewHolder.badgeView?.text = itemMenu.badge

        // Leaf groups hide the arrow and show the badge unless it is "0". Groups with children
        // show an up arrow when expanded and a down arrow when collapsed, and they hide the badge.
        if (itemMenu.submenu.isNullOrEmpty()) {
            viewHolder.indicatorView?.gone()
            viewHolder.badgeView?.showIf(itemMenu.badge != "0")
        } else {
            viewHolder.indicatorView?.let {
                it.setImageResource(if (isExpanded) R.mipmap.up else R.mipmap.down)
                it.visible()
            }

            viewHolder.badgeView?.hide()
        }

        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Looks up the four subviews once. With a null view, or an id missing from the layout, the
     * field stays null and the binding code skips it through safe calls.
     */
    class ViewHolder(view: View?) {
        var iconView: ImageView? = null
        var titleView: TextView? = null
        var badgeView: TextView? = null
        var indicatorView: ImageView? = null

        init {
            if (view != null) {
                iconView = view.findViewById(R.id.imageView)
                titleView = view.findViewById(R.id.textView)
                badgeView = view.findViewById(R.id.badgeCount)
                indicatorView = view.findViewById(R.id.groupIndicator)
            }
        }
    }

    /**
     * Only top-level items whose icon is "messages" are updated, not submenu entries. Passing 0
     * stores "0", which hides the badge on a leaf group.
     */
    fun updateMessageBadge(newBadge: Int) {
        menuItems.forEach { item ->
            if (item.icon == "messages") item.badge = newBadge.toString()
        }
        notifyDataSetChanged()
    }
}
