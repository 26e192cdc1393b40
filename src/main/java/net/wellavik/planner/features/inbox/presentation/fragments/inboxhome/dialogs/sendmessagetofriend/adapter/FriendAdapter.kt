/*
 * Holds the friend rows for the sheet's list and passes a tapped row's Friend to the click
 * callback given at construction. updateItems replaces the whole list in place and redraws every
 * row.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.inbox.databinding.ViewHolderFriendBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.Friend

internal class FriendAdapter(
    itemList: MutableList<Friend> = mutableListOf(),
    private val onItemClick: (Friend) -> Unit,
) : RecyclerView.Adapter<FriendViewHolder>() {

    /**
     * This is the same list object that was passed in, so updateItems also clears and refills any
     * list the caller supplied.
     */
    private val items: MutableList<Friend> = itemList

    fun updateItems(newItemList: List<Friend>) {
        items.apply {
            clear()
            addAll(newItemList)
        }

        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: FriendViewHolder,
        position: Int,
    ) {
        val friend = items[position]
        // The lambda captures the friend bound at this position, so a tap reports the row's Friend
        // as of its last bind.
        holder.bind(friend) {
            onItemClick(friend)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FriendViewHolder = FriendViewHolder(
        ViewHolderFriendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )
}
