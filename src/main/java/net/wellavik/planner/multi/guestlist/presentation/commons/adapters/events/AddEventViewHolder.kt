/*
 * Holds the inflated add-event row; it has no fields, and the adapter only attaches a click
 * listener to its root.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.events

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestEventAddBinding

class AddEventViewHolder(
    viewBinding: ViewHolderGuestEventAddBinding
) : RecyclerView.ViewHolder(viewBinding.root)
