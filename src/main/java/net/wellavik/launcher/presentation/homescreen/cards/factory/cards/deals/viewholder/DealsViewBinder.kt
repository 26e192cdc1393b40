/*
 * Fills a DealsViewHolder from a DealsEntity and wires its retry and item callbacks.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder

import net.wellavik.domain.homescreen.deals.DealsEntity

fun DealsViewHolder.bind(
    entity: DealsEntity,
    onItemSelected: (dealId: Int) -> Unit,
    action: () -> Unit
) {
    val hasItems = entity.items.isNotEmpty()
    setDescription(entity.title)
    setTitle(entity.subtitle)
    checked = !hasItems
    retryAction = action
    setOnItemSelected(onItemSelected)
    // With no items, checked is true and the check mark shows, while the adapter keeps its
    // previous items, only hidden.
    takeIf { hasItems }?.apply {
        setItems(entity.items)
        refreshList()
    }
}
