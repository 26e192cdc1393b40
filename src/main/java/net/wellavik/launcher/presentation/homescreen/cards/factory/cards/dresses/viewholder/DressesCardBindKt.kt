/*
 * Extension functions that copy a DressesEntity onto a card holder: texts, counter, link
 * visibility and click callbacks first, then the item list with optional placeholders, ending with
 * one adapter refresh.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import kotlin.math.max
import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.domain.homescreen.dresses.DressesEntity

fun DressesCardViewHolder.bind(
    items: List<DressItemEntity>,
    emptyItemUrl: String,
    fillEmpty: Boolean
) {
    setItems(items)
    if (fillEmpty) {
        // Pad the list up to four entries, always adding at least one placeholder
        (1..max(1, 4 - items.size)).forEach { _ -> addEmptyItem(emptyItemUrl) }
    }
}

fun DressesCardViewHolder.bind(
    card: DressesEntity, action: () -> Unit,
    browserAction: () -> Unit, itemAction: (String) -> Unit
) = with(card) {
    primaryAction = action
    secondaryAction = browserAction
    setItemClickListener(itemAction)
    setDescription(title)
    val numOfDresses = numOfFavoriteDresses
    setSubtitle(if (numOfDresses > 0) numOfDresses.toString() else null)
    setTitleVisible(numOfDresses > 0)
    setTitleText(card.dressesLinkText)
    setButtonText(buttonTitle)
    setTitle(addLinkTitle)
    // Placeholders are added only when the favourite count is above zero.
    bind(dressItems, addLinkUrl, numOfFavoriteDresses > 0)
    refreshAdapter()
}
