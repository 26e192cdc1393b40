/*
 * Table entry for the selector sheet: implements SelectorItem with mutable itemType and
 * isSelected, and carries size and type beyond it, matching FormTable's fields and defaults.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto

import androidx.annotation.Keep

import net.wellavik.planner.ui.fragments.selectorsheet.adapter.ItemType
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItem

@Keep
class SelectorBottomSheetItemTable(
    override var itemType: ItemType = ItemType.ITEM,
    override val id: Int,
    override val name: String,
    override var isSelected: Boolean = false,
    val size: Int = -1,
    val type: String = ""
) : SelectorItem
