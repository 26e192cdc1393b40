/*
 * Backs a RecyclerView with a mutable list of recommended vendor items. It creates a
 * RecommendedVendorView for each row and binds it through the item holder. setItems replaces the
 * contents in place but does not notify, so the caller must call notifyDataSetChanged. The tap
 * handler reads onItemClick when the tap happens, so assigning it after binding still reaches rows
 * already shown.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorItemViewHolder
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

data class RecommendedVendorsCardAdapter(private val items: MutableList<RecommendedVendorItemEntity> = mutableListOf()) :
	RecyclerView.Adapter<RecommendedVendorItemViewHolder>() {

	var onItemClick: ((RecommendedVendorItemEntity) -> Unit)? = null

	fun setItems(items: List<RecommendedVendorItemEntity>) {
		// The list is cleared and refilled rather than swapped, so the adapter keeps the same list
		// object.
		this.items.run { clear(); addAll(items) }
	}

	override fun getItemCount() = items.size

	override fun onBindViewHolder(holder: RecommendedVendorItemViewHolder, position: Int) {
		items[position].let { item ->
			holder.bindItem(item)
			// Each bind attaches a tap handler for the item at this position. A null onItemClick
			// makes the tap do nothing.
			holder.itemView.addAnimationWhenTapWithAction(unitFunc = { onItemClick?.invoke(item) })
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		RecommendedVendorItemViewHolder(RecommendedVendorView(parent.context))
}
