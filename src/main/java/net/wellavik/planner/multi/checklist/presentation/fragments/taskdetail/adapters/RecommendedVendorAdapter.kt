/*
 * Displays RecommendedVendor items in a RecyclerView, building a RecommendedVendorView in code for
 * each holder. replaceItems clears and refills the owned list, then triggers a full rebind. Each
 * bind fills the view and registers a tap action that captures that row's vendor.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.RecommendedVendor
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.RecommendedVendorViewHolder
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

class RecommendedVendorAdapter(private val recommendedVendors: MutableList<RecommendedVendor> = mutableListOf()) :
    RecyclerView.Adapter<RecommendedVendorViewHolder>() {

    fun replaceItems(items: List<RecommendedVendor>) {
        this.recommendedVendors.clear()
        this.recommendedVendors.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Read when the tap happens, not at bind time, so a listener set after binding still receives
     * clicks. If it is null, taps call nothing.
     */
    var onItemClickListener: ((RecommendedVendor) -> Unit)? = null

    override fun getItemCount() = recommendedVendors.size

    override fun onBindViewHolder(holder: RecommendedVendorViewHolder, position: Int) {
        val recommendedVendor = recommendedVendors[position]
        holder.bindVendor(recommendedVendor)
        // Re-registered on every bind because a recycled holder shows a different vendor each
        // time.
        holder.itemView.addAnimationWhenTapWithAction { onItemClickListener?.let { it(recommendedVendor) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedVendorViewHolder =
        RecommendedVendorViewHolder(RecommendedVendorView(parent.context))
}
