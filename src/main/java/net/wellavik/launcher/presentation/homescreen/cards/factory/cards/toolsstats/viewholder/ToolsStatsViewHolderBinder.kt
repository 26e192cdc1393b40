/*
 * Maps a ToolsStatsItemEntity onto a row: reminder fills the subtitle, status fills the
 * description, and the item type picks the icon.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.launcher.presentation.ColorIds

internal fun ToolsStatsViewHolder.bind(item: ToolsStatsItemEntity) {
    setTitle(item.title)
    setSubtitle(item.reminder)
    setDescription(item.status)
    iconRes = item.type.navIcon()
}

/**
 * Four types have their own icons. Any other type falls back to ColorIds.defaultIcon.
 */
internal fun ToolsStatsType.navIcon(): Int = when (this) {
    ToolsStatsType.BUDGET -> ColorIds.budgetIcon
    ToolsStatsType.CHECKLIST -> ColorIds.checklistIcon
    ToolsStatsType.GUEST_LIST -> ColorIds.guestListIcon
    ToolsStatsType.VENDOR -> ColorIds.vendorIcon
    else -> ColorIds.defaultIcon
}
