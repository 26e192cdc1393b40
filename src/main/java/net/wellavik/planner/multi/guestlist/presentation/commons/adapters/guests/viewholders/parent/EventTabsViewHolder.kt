/*
 * Shows a row of chips, one per event detail tab, and keeps them in step with a LiveData tab list.
 * bindTabs registers a TabListObserver with the item view's context as lifecycle owner. The holder
 * remembers that observer and its LiveData so the next bind can detach them. Each emission
 * rebuilds every chip, checks the selected tab and gives each chip the listener.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.resources.TextAppearanceConfig
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventTabsBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType

class EventTabsViewHolder(val viewBinding: ViewHolderEventTabsBinding, adapter: FlexibleAdapter<*>) :
    FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType = LayoutRes.eventTabs
    }

    private var tabsObserver: TabListObserver? = null
    private var observedTabList: LiveData<List<EventDetailViewType>>? = null

    fun bindTabs(
        tabList: LiveData<List<EventDetailViewType>>,
        selectedTab: LiveData<EventDetailViewType>,
        listener: CompoundButton.OnCheckedChangeListener?
    ) {
        val inflater = LayoutInflater.from(itemView.context)
        viewBinding.chipGroup.let { chipGroup ->
            val owner = itemView.context as? LifecycleOwner
            owner?.let {
                // Each bind replaces the observer added by the previous bind, so a rebound holder
                // keeps a single observer.
                tabsObserver?.let { old -> observedTabList?.removeObserver(old) }
                val observer = TabListObserver(chipGroup, this, tabList, inflater, selectedTab, listener)
                tabsObserver = observer
                observedTabList = tabList
                // LiveData sends its current value to a new observer once the owner is started, so
                // the chips appear without waiting for a fresh emission.
                tabList.observe(it, observer)
            }
        }
    }

    class TabListObserver(
        private val chipGroup: ChipGroup,
        holder: EventTabsViewHolder,
        tabList: LiveData<*>,
        private val inflater: LayoutInflater,
        private val selectedTab: LiveData<*>,
        private val listener: CompoundButton.OnCheckedChangeListener?
    ) : Observer<List<EventDetailViewType>> {

        override fun onChanged(t: List<EventDetailViewType>) {
            // Chip fonts are loaded synchronously while the chips are rebuilt
            TextAppearanceConfig.setShouldLoadFontSynchronously(true)
            // The check is cleared before the views are removed. Each chip is then inflated
            // without being attached, so it can be set up before addView.
            chipGroup.clearCheck()
            chipGroup.removeAllViews()
            t.forEach { tab ->
                val chip = inflater.inflate(
                    LayoutRes.eventTabChip,
                    chipGroup,
                    false
                ) as Chip

                chip.text = chip.context?.getString(tab.stringResId)
                // The ordinal doubles as the view id that check uses. For example, a tab with
                // ordinal 2 gets id 2, and check(2) selects it.
                chip.id = tab.ordinal
                chipGroup.addView(chip)
                if (tab == selectedTab.value) {
                    chipGroup.check(tab.ordinal)
                }
                // The listener is set after the initial check, so checking the selected tab during
                // the rebuild does not trigger it.
                chip.setOnCheckedChangeListener(listener)
            }
            TextAppearanceConfig.setShouldLoadFontSynchronously(false)
        }
    }
}
