/*
 * Supplies the vendor search list rows, choosing each row's layout and binding variables from the
 * view type, which the code treats as a position index into items. The Listener passed in is bound
 * to every row and receives item selection and clear callbacks.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch

import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.base.adapter.BaseBindingAdapter
import net.wellavik.launcher.presentation.base.adapter.BaseBindingAdapter.BindingViewHolder
import net.wellavik.launcher.presentation.base.lifecycle.EventfulObservableList

internal class VendorSearchAdapter(
    items: EventfulObservableList<VendorSearchItemEntity>,
    val handler: Listener,
) : BaseBindingAdapter<BindingViewHolder>(items) {

    // The last position is a trailing row that only binds the handler
    override fun getLayoutId(viewType: Int): Int = if (viewType == itemCount - 1) {
        LayoutIds.vendorSearchLastItem
    } else {
        LayoutIds.vendorSearchItem
    }

    /**
     * viewType serves both as the last-row test and as the index into items, so with itemCount 5,
     * viewType 4 binds only the handler while 0 to 3 bind items[0] to items[3].
     */
    override fun getItemBindings(viewType: Int): Map<Int, Any?> = if (viewType == itemCount - 1) {
        mapOf(
            BR.handler to handler,
        )
    } else {
        mapOf(
            BR.item to items[viewType] as VendorSearchItemEntity,
            BR.handler to handler,
        )
    }

    interface Listener {
        fun onItemSelected(item: VendorSearchItemEntity)

        fun onSearchCleared()
    }
}
