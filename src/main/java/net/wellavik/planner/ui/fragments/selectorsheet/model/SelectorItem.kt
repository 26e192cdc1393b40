/*
 * Describes one selector row: its id, its name, whether it is a header or an item, and whether it
 * is selected.
 */
package net.wellavik.planner.ui.fragments.selectorsheet.model

import net.wellavik.planner.ui.fragments.selectorsheet.adapter.ItemType

interface SelectorItem {
    val id: Int
    val itemType: ItemType
    val name: String
    val isSelected: Boolean
}
