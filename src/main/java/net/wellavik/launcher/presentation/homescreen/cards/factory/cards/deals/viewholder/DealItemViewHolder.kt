/*
 * Copies a deal's image URL, title, description and checked flag onto the row's DealCardView.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.planner.ui.views.deal.DealCardView

class DealItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindDeal(deal: DealItemEntity) {
        (itemView as? DealCardView)?.apply {
            imageUrl = deal.imageUrl
            title = deal.title
            description = deal.description
            checked = deal.isChecked
        }
    }
}
