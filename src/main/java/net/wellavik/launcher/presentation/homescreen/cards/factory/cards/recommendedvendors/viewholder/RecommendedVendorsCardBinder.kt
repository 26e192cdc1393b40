/*
 * Fills a recommended-vendors card holder from one entity: callbacks first, then the action link's
 * visibility, the title, the items and the category tabs.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder

import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity

internal fun RecommendedVendorsCardViewHolder.bind(card: RecommendedVendorEntity,
                                                   action: (() -> Unit),
                                                   errorAction: (() -> Unit),
                                                   onCategorySelected: (String, String) -> Unit,
                                                   onItemClick: ((RecommendedVendorItemEntity) -> Unit)?) {

	onActionClick = action
	setErrorAction(errorAction)
	this.onCategorySelected = onCategorySelected
	setOnItemClick(onItemClick)
	// The action link shows only when the card has a non-empty actionUrl.
	setVisible(card.actionUrl.isNotEmpty())
	setTitle(card.title)
	setItems(card.items)
	// setItems does not notify the adapter, so this refresh is needed for the new items to appear.
	notifyAdapterChanged()
	// This runs after onCategorySelected is assigned because rebuilding the tabs selects one,
	// which fires that callback right away.
	setCategories(card.categories)
}
