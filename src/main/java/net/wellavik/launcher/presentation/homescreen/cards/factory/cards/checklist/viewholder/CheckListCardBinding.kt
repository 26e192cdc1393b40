/*
 * Binds a ChecklistCard into the card view holder: it wires the callbacks, title, progress and
 * visibility, and replaces the item list only when the card has items, otherwise keeping the old
 * rows but hiding them.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder

import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.domain.homescreen.checklist.ChecklistCard

fun CheckListCardViewHolder.bindCard(
    card: ChecklistCard,
    onItemChecked: (CheckListItem) -> Unit,
    onItemSelected: (String) -> Unit,
    newTaskAction: () -> Unit,
    action: () -> Unit
) {
    setOnItemChecked(onItemChecked)
    setOnItemSelected(onItemSelected)
    completeAction = newTaskAction
    this.action = action
    setTitle(card.actionText)
    this.hasItems = card.items.isNotEmpty()
    updateProgress(card.numCompletedTasks, card.numTotalTasks)
    if (card.items.isNotEmpty()) {
        setItems(card.items)
        notifyAdapterChanged()
    }
}

fun CheckListCardViewHolder.deleteAndRefresh(id: Int) {
    removeItem(id)
    notifyAdapterChanged()
    // Uses the capped item count, so the completed layout appears only when no items remain.
    hasItems = adapter.itemCount > 0
}
