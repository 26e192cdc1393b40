/*
 * Shows a list of ProvidersVendor items as bound rows. Every row uses the same layout and gets its
 * own item plus the shared view model.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.adapter

import androidx.lifecycle.LifecycleOwner
import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.base.adapter.BaseBindingAdapter
import net.wellavik.launcher.presentation.base.lifecycle.EventfulObservableList
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel

class ExpandedFiltersAdapter(
    items: EventfulObservableList<ProvidersVendor>,
    private val owner: LifecycleOwner,
    private val viewModel: ExpandedFiltersViewModel
) : BaseBindingAdapter<BaseBindingAdapter.BindingViewHolder>(items) {

    override fun getLayoutId(position: Int) = LayoutIds.expandedFilterItem

    /**
     * Keys are generated binding variable ids. Each row binds its own item under item, and the
     * single view model under handler.
     */
    override fun getItemBindings(position: Int): Map<Int, *> {
        return mapOf(
            BR.item to items[position],
            BR.handler to viewModel
        )
    }
}
