/*
 * Shows a mixed list of setting rows and button rows. setItems swaps in a new list and redraws it
 * all. getItemViewType picks a layout per item, onCreateViewHolder inflates it into the matching
 * holder, and onBindViewHolder fills that holder and routes its click to onItemClickListener or
 * onButtonClickListener. The listeners are read at click time, so they can be set after binding.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingButtonBinding
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingItemBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingItem

class SettingsAdapter(
    private val items: MutableList<EventFormSettingItem> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped setting item when its reject icon is clicked; null means such clicks are
     * ignored.
     */
    var onItemClickListener: ((EventFormSettingItem.StandardItem) -> Unit)? = null
    var onButtonClickListener: (() -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<EventFormSettingItem>) {
        // The items go into the adapter's own list, so later edits to the caller's list are not
        // shown until setItems is called again.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // The view type is the layout resource to inflate for the item.
    override fun getItemViewType(position: Int): Int {
        // The sealed type has only two subclasses, so else means a ButtonItem and gets the button
        // layout.
        return when (items[position]) {
            is EventFormSettingItem.StandardItem -> R.layout.view_holder_event_form_setting_item
            else -> R.layout.view_holder_event_form_setting_button
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The casts hold because getItemViewType chose this holder's layout from the item at
            // the same position.
            holder is StandardViewHolder -> bindStandardItem(holder, items[position] as EventFormSettingItem.StandardItem)
            holder is ButtonViewHolder -> bindButtonItem(holder, items[position] as EventFormSettingItem.ButtonItem)
        }
    }

    fun bindStandardItem(holder: StandardViewHolder, item: EventFormSettingItem.StandardItem) {
        holder.setTitle(item.title)
        holder.setOnRejectClick {
            onItemClickListener?.invoke(item)
        }
    }

    fun bindButtonItem(holder: ButtonViewHolder, item: EventFormSettingItem.ButtonItem) {
        holder.setActionText(item.title)
        holder.setOnRowClick {
            onButtonClickListener?.invoke()
        }
    }

    private var layoutInflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is created from the first parent's context and reused for every later
        // holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val view = layoutInflater!!.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.view_holder_event_form_setting_item -> {
                StandardViewHolder(ViewHolderEventFormSettingItemBinding.bind(view))
            }
            else -> {
                ButtonViewHolder(ViewHolderEventFormSettingButtonBinding.bind(view))
            }
        }
    }
}
