/*
 * Shows guest rows followed by hover rows that act as add-guest entries, all kept in one mutable
 * list that the caller passes in and that is changed in place. Rx streams from the GuestSelector
 * model insert rows, replace the list or move the selection, and each change redraws the list. Row
 * clicks go back out through that model's subjects. The GuestInformation stream renames whichever
 * row is selected.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.GuestlistDrawables
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestSelectorItemBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestModel
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

internal class GuestSelectorAdapter(
    private val items: MutableList<GuestSelectorItem>,
    private val guestListEvents: ManageGuestModel.GuestSelector?,
    guestInformation: ManageGuestModel.GuestInformation?
) : RecyclerView.Adapter<GuestSelectorViewHolder>() {

    /**
     * Created on the first onCreateViewHolder call from the parent's context and reused for every
     * later row.
     */
    private lateinit var layoutInflater: LayoutInflater

    init {
        guestListEvents?.let {
            it.disposableManager.subscribeObservable(it.addItem) { item -> insertItem(item) }
            it.disposableManager.subscribeObservable(it.replaceItemList) { list -> replaceItems(list) }
            it.disposableManager.subscribeObservable(it.selectItem) { position -> selectItem(position) }
        }

        // When no row is selected, indexOfFirst gives -1, which fails the indices check, so the
        // name is dropped.
        guestInformation?.let {
            // Renames the currently selected guest
            it.disposableManager.subscribeObservable(it.searchGuest) { gName ->
                items.indexOfFirst { item -> item.selected }.let { index ->
                    if (index in items.indices) {
                        items[index].title = gName
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    // region Events
    fun insertItem(item: GuestSelectorItem) {
        // New guests go just before the first hover row and become selected: with [A, B, H], C
        // lands at index 2, giving [A, B, C, H] with C selected. With no hover row the item is
        // appended and the selection is left as it was.
        items.indexOfFirst { it.hover }.let {
            if (it in items.indices) {
                items.add(it, item)
                selectItem(it)
            } else {
                items.add(item)
            }
            notifyDataSetChanged()
        }
    }

    fun replaceItems(list: List<GuestSelectorItem>) {
        // Keeps only the hover rows, then puts the new list in front of them, so the hover rows
        // stay last.
        items.removeAll { !it.hover }
        items.addAll(0, list)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        // At most one row ends up selected; a position outside the list clears every selection.
        items.forEachIndexed { index, guestSelectorItem ->
            guestSelectorItem.selected = index == position
        }
        notifyDataSetChanged()
    }

    private fun bindItem(holder: GuestSelectorViewHolder, item: GuestSelectorItem, isLast: Boolean) {
        holder.setTitle(item.title)
        holder.setSelected(item.selected)
        holder.setStateNoop(isLast)
        holder.setHovered(item.hover)
        holder.setIcon(if (item.hover) GuestlistDrawables.hover_item_icon else GuestlistDrawables.item_icon)
    }

    // endregion

    //region RecyclerView.Adapter implementation

    override fun onBindViewHolder(holder: GuestSelectorViewHolder, position: Int) {
        // isLast is true only for the last non-hover row: with [A, B, H] there are two guests, so
        // position 1 gets true.
        items[position].let { item ->
            bindItem(holder, item, items.filter { !it.hover }.size - 1 == position)

            holder.itemView.setSafeOnClickListener {
                if (item.hover) {
                    guestListEvents?.clickAddGuest?.onNext(true)
                } else {
                    guestListEvents?.clickGuest?.onNext(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestSelectorViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        // viewType is the layout id from getItemViewType, so every row inflates the same layout.
        return GuestSelectorViewHolder(
            ViewHolderGuestSelectorItemBinding.bind(
                layoutInflater.inflate(
                    viewType,
                    parent,
                    false
                )
            )
        )
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = LayoutRes.view_holder_guest_selector_item

    //endregion
}
