/*
 * Shows a fixed list of WizardItem entries in a RecyclerView, with one image card layout at every
 * position. onCreateViewHolder inflates a card, and onBindViewHolder passes the item at that
 * position to ItemViewHolder.bind. bind loads the item's image and sets a click that sends the
 * item's link URL to onUrlClick. The list is read only through the constructor, and the adapter
 * has no method to change it.
 */
package net.wellavik.planner.ui.fragments.wizardsheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.CardImageBinding
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardItem

class WizardSheetAdapter(
    private val itemList: List<WizardItem>,
    private val onUrlClick: ((String) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only ItemViewHolder is handled, which matches the one holder type that
        // onCreateViewHolder returns.
        when (viewHolder) {
            is ItemViewHolder -> {
                val item = itemList[position]
                viewHolder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(private val viewBinding: CardImageBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(item: WizardItem) {
            // Clears the image left on a recycled view; a null or empty image URL loads nothing.
            viewBinding.image.setImageDrawable(null)
            item.getImageUrl()?.let {
                if (it.isNotEmpty()) {
                    viewBinding.image.loadUrl(it)
                }
            }
            // Clears any listener left on a recycled view before setting the new one;
            // items without a link keep no listener.
            viewBinding.image.setOnClickListener(null)
            item.getLinkUrl()?.let { url ->
                if (url.isNotEmpty()) {
                    viewBinding.image.setSafeOnClickListener {
                        // onUrlClick may be null, in which case the click does nothing.
                        onUrlClick?.invoke(url)
                    }
                }
            }
        }
    }
}
