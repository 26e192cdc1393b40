/*
 * Implements SelectorItem as an unselected ordinary item by default; itemType and isSelected stay
 * mutable after construction.
 */
package net.wellavik.planner.ui.fragments.selectorsheet.model

import net.wellavik.planner.ui.fragments.selectorsheet.adapter.ItemType

class SelectorItemImpl(
    override var itemType: ItemType = ItemType.ITEM,
    override val id: Int,
    override val name: String,
    override var isSelected: Boolean = false
) : SelectorItem
