/*
 * Turns one MenuEntity into a flat MenuItem.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import net.wellavik.domain.homescreen.main.model.MenuEntity
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.map

/**
 * Drops any submenu of the entity; null trackingParams stays null.
 */
val MenuEntity.toMenuItem get() = MenuItem(title, icon, url, badge, trackingParams?.map)
