/*
 * Holds a menu item's id and name; the defaults let MenuItemEntity() be built with no arguments.
 */
package net.wellavik.core.domain.guest.domain.entities

data class MenuItemEntity(
    val id: Int = -1,
    val name: String = "",
)
