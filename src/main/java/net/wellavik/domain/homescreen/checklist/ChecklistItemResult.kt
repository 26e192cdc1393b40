package net.wellavik.domain.homescreen.checklist

/**
 * Outcome of a change to one checklist item: whether it succeeded, and the item it concerned.
 */
data class ChecklistItemResult(val success: Boolean, val item: CheckListItem)
