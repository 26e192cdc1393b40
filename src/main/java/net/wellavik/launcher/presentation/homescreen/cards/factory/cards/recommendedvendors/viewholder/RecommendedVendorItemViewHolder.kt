/*
 * Copies one recommended vendor item onto a RecommendedVendorView. If the item view is some other
 * type, nothing is set. The item's label goes to match when isMatch is true and to location
 * otherwise, so only one of the two receives it.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

data class RecommendedVendorItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

	fun bindItem(item: RecommendedVendorItemEntity) {
		(itemView as? RecommendedVendorView)?.run {
			favourite = item.saved
			match = item.run { if (isMatch) label else null }
			imageUrl = item.imageUrl
			title = item.title
			counter = item.numReviews
			location = item.run { if (isMatch) null else label }
			// Negative ratings are shown as no rating; others are scaled down by 100
			rating = item.rating?.takeIf { it >= 0 }?.let { it.toFloat() / 100 }
		}
	}

	override fun toString(): String = "RecommendedVendorsItemViewHolder(view=$view)"
}
