/*
 * Binds one CheckListItem into a row: its checked state, its name and period as text, checkAction
 * as the primary click and action as the item click.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder

import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.planner.ui.viewholders.checklistitem.CheckListItemViewHolder

fun CheckListItemViewHolder.bindItem(
    item: CheckListItem,
    checkAction: () -> Unit,
    action: () -> Unit
) {
    setChecked(item.completed)
    setTitle(item.name)
    setSubtitle(item.period)
    onPrimaryClick = checkAction
    onItemClick = action

}
