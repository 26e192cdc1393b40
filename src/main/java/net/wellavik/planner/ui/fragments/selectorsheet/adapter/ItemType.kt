/*
 * Marks each selector row as either a header or an ordinary selectable item.
 */
package net.wellavik.planner.ui.fragments.selectorsheet.adapter

enum class ItemType {
    HEADER, ITEM
}
