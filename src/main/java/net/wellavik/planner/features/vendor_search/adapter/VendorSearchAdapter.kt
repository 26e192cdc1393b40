/*
 * Shows vendor search results in a RecyclerView, with view type 0 for vendor rows and type 1 for a
 * footer at the last position. The caller sets the items LiveData and the two click callbacks. The
 * adapter reads items.value on every count and bind but never observes it, so a new list appears
 * only after the adapter is notified of the change.
 */
package net.wellavik.planner.features.vendor_search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.vendor_search.databinding.FooterItemVendorSearchBinding
import net.wellavik.planner.features.vendor_search.databinding.VendorItemVendorSearchBinding
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class VendorSearchAdapter(
    private val notFoundText: String,
    private val notFoundButtonText: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null LiveData or a null value makes the list count as empty.
     */
    var items: LiveData<List<SearchVendorItem>>? = null
    /**
     * Each click reads this property when it happens, so a listener set after binding still takes
     * effect.
     */
    var onItemClickListener: ((SearchVendorItem) -> Unit)? = null
    var onNotFoundClick: (() -> Unit)? = null
    /**
     * Created on first use from the first parent's context and reused afterwards, unless it was
     * assigned earlier from outside.
     */
    lateinit var layoutInflater: LayoutInflater

    /**
     * A list of 3 items gives 3. A null LiveData or value gives 0, so nothing is shown, not even
     * the footer.
     */
    override fun getItemCount(): Int =
        items?.value?.size ?: 0

    // The last position is rendered as the "not found" footer
    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1) 1 else 0

    /**
     * The holder type decides which bind runs. Vendor rows index the current list by position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VendorItemViewHolder) {
            items?.value?.let {
                holder.bind(it[position])
            }
        } else if (holder is FooterViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        // Any view type other than 0 gets a footer holder.
        return if (viewType == 0) {
            VendorItemViewHolder(
                VendorItemVendorSearchBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        } else {
            FooterViewHolder(
                FooterItemVendorSearchBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    inner class VendorItemViewHolder(
        private val binding: VendorItemVendorSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchVendorItem) {
            binding.tvName.text = item.name
            binding.tvTown.text = item.location
            // The click passes the item that was bound here.
            binding.root.setSafeOnClickListener { onItemClickListener?.invoke(item) }
        }
    }

    inner class FooterViewHolder(
        private val binding: FooterItemVendorSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The footer takes its texts from the constructor arguments.
         */
        fun bind() {
            binding.tvNotFound.text = notFoundText
            binding.btnNotFound.text = notFoundButtonText
            binding.btnNotFound.setSafeOnClickListener { onNotFoundClick?.invoke() }
        }
    }
}
