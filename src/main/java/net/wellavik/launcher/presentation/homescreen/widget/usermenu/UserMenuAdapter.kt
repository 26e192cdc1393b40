package net.wellavik.launcher.presentation.homescreen.widget.usermenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.TrackShow

/**
 * Custom ExpandableRecyclerViewAdapter in charge of handling two types of views
 * group & items.
 */
internal class UserMenuAdapter(
    groups: List<ExpandableGroup<*>>,
    private val handler: Any
) : ExpandableRecyclerViewAdapter<MenuGroupViewHolder, ItemViewHolder>(groups),
    HorizontalDividerItemDecoration.MarginProvider {
    /**
     * Lazy variable.
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * return the group index using a flat position
     *
     * @param flatPos flat position of an item in the list
     * @return the index of the group that the item belongs to
     */
    fun getGroupIndex(flatPos: Int): Int {
        // Flat positions count each group row plus, when expanded, one row per child; for groups A
        // (expanded, 2 items) and B, positions 0-2 map to 0 and 3 maps to 1.
        var groupIndex = 0
        var currentPos = 0
        val groups = getGroups() as List<MenuGroup>
        for (group in groups) {
            if (currentPos == flatPos) {
                return groupIndex
            }
            // Collapsed or empty groups occupy a single flat position.
            if (!group.items.isNullOrEmpty() && group.isExpanded) {
                for (item in group.items) {
                    if (++currentPos == flatPos) {
                        return groupIndex
                    }
                }
            }
            currentPos++
            groupIndex++
        }
        // A position past the end returns the group count, which is not a valid index.
        return groupIndex
    }

    /**
     * Validate if the position is a child's one.
     *
     * @param flatPos flat position of an item in the list
     * @return true if the position corresponds to an item - child of a MenuGroup.
     */
    fun isChildPosition(flatPos: Int): Boolean {
        // Mirrors the flat layout of getGroupIndex: the group row first, then its children only
        // when expanded and non-empty.
        var currentPos = 0
        val groups = getGroups() as List<MenuGroup>
        for (group in groups) {
            // Post-increment compares the position before advancing, so the group row is matched
            // first.
            if (currentPos++ == flatPos) {
                return false
            }
            if (!group.items.isNullOrEmpty() && group.isExpanded) {
                for (item in group.items) {
                    if (currentPos++ == flatPos) {
                        return true
                    }
                }
            }
        }
        // Positions past the end report false.
        return false
    }

    override fun onBindChildViewHolder(
        holder: ItemViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int,
    ) {
        if (holder != null) {
            // The cast fails if the group's item at childIndex is not a MenuItem.
            holder.bindItem(group?.items?.get(childIndex) as MenuItem, handler)
        }
    }

    override fun onBindGroupViewHolder(
        holder: MenuGroupViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
    ) {
        if (holder != null) {
            // Every group given to this adapter must be a MenuGroup, or this cast throws.
            val groupBinding = group as MenuGroup
            holder.bindGroup(groupBinding)
        }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Idiomatic Lazy approach
        if (!::layoutInflater.isInitialized) {
            // The inflater is created once from the first parent and reused for both row types.
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            LayoutIds.childLayout,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): MenuGroupViewHolder {
        // Idiomatic Lazy approach
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            LayoutIds.groupLayout,
            parent,
            false
        )
        return MenuGroupViewHolder(binding)
    }

    /**
     * Divider dimension for the item in position: child rows get the configured size, the rest 0 px.
     */
    override fun dividerLeftMargin(position: Int, parent: RecyclerView): Int {
        // Each call walks the groups from the start, so cost grows with the number of rows.
        return if (isChildPosition(position)) {
            parent.context.resources.getDimension(DimenRes.dividerSize).toInt()
        } else {
            0
        }
    }

    /**
     * Always 0 px for every position.
     */
    override fun dividerRightMargin(position: Int, parent: RecyclerView): Int = 0

    /**
     * Listener notified when a menu entry is tracked.
     */
    interface MenuTrackListener {
        fun onMenuTracked(menuName: String?, track: TrackShow?)
    }
}
