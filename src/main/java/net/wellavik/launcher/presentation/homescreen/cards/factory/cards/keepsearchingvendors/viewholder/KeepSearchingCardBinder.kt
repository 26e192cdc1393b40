/*
 * Binds a SearchedVendorEntity to a KeepSearchingVendorsViewHolder. It first stores the click
 * callbacks, which the holder's listeners read at click time, and then fills in the action link,
 * title, vendor list and category tabs.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder

import net.wellavik.domain.common.model.TrackingParamsEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity

fun KeepSearchingVendorsViewHolder.bind(
    card: SearchedVendorEntity,
    action: () -> Unit,
    errorAction: () -> Unit,
    nextAction: (String) -> Unit,
    onCategorySelected: (String, String, TrackingParamsEntity?) -> Unit,
    onVendorClick: ((SearchedVendorItemEntity) -> Unit)?
) {
    this.onActionClick = action
    this.setErrorAction(errorAction)
    this.nextAction = nextAction
    this.onCategorySelected = onCategorySelected
    this.setOnVendorClick(onVendorClick)

    // The action text is shown only when the card has a non-empty actionUrl.
    val hasAction = card.actionUrl.isNotEmpty()
    this.setVisible(hasAction)
    this.setTitle(card.title)
    this.setItems(card.items)
    this.refreshAdapter()
    // Categories are set last because selecting a tab calls the onCategorySelected callback that
    // was stored above.
    this.setCategories(card.categories)
}
