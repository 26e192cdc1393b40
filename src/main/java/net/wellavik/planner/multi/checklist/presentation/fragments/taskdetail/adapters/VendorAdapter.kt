/*
 * Lists Vendor items in a RecyclerView, inflating a VendorInfoCardBinding for each holder. Taps on
 * a card go to onVendorClickListener with that row's vendor. The list belongs to the adapter and
 * changes only through replaceItems, which refills it and rebinds every row.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.databinding.VendorInfoCardBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.Vendor
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.VendorViewHolder
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction

class VendorAdapter(private val vendors: MutableList<Vendor> = mutableListOf()) :
    RecyclerView.Adapter<VendorViewHolder>() {

    fun replaceItems(items: List<Vendor>) {
        this.vendors.clear()
        this.vendors.addAll(items)
        notifyDataSetChanged()
    }

    var onVendorClickListener: ((Vendor) -> Unit)? = null

    override fun getItemCount() = vendors.size
    /**
     * Set lazily from the first parent's context in onCreateViewHolder. Reading it before any
     * holder is created throws.
     */
    lateinit var layoutInflater: LayoutInflater

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        val vendor = vendors[position]
        holder.bindVendor(vendor)
        holder.itemView.addAnimationWhenTapWithAction { onVendorClickListener?.let { it(vendor) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = VendorInfoCardBinding.inflate(layoutInflater, parent, false)
        return VendorViewHolder(binding)
    }
}
