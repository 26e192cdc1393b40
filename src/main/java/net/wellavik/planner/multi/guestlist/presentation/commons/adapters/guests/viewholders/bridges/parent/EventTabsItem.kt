/*
 * Adapts a tab strip to FlexibleAdapter by holding the tab list and the selected tab as LiveData,
 * plus an optional checked-change listener. createViewHolder wraps the inflated view in an
 * EventTabsViewHolder, and bindViewHolder hands all three values to that holder's bindTabs. Items
 * are matched by the LiveData objects themselves, not by the tabs they currently carry.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventTabsBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.EventTabsViewHolder
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType

internal class EventTabsItem(
    val tabList: LiveData<List<EventDetailViewType>>,
    val selectedTab: LiveData<EventDetailViewType>,
    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?
) : AbstractFlexibleItem<EventTabsViewHolder>() {

    override fun getLayoutRes() = EventTabsViewHolder.viewType

    override fun equals(other: Any?) =
        other is EventTabsItem && tabList == other.tabList && selectedTab == other.selectedTab
                && onCheckedChangeListener == other.onCheckedChangeListener

    /**
     * Kotlin's hashCode on a nullable receiver returns 0 for null, so a missing listener adds
     * nothing to the sum. This fits equals, where two null listeners compare equal.
     */
    override fun hashCode() = tabList.hashCode() + selectedTab.hashCode() + (onCheckedChangeListener.hashCode())

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: EventTabsViewHolder, position: Int, payloads: List<Any>) {
        holder.bindTabs(tabList, selectedTab, onCheckedChangeListener)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = EventTabsViewHolder(ViewHolderEventTabsBinding.bind(view), adapter)

}
