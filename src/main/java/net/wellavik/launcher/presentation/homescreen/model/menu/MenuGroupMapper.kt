/*
 * Turns a domain MenuEntity into a MenuGroup for the home screen menu.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import net.wellavik.domain.homescreen.main.model.MenuEntity
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.map

/**
 * Maps each submenu entity with toMenuItem; a null submenu or null trackingParams stays null.
 */
val MenuEntity.toGroup get() = MenuGroup(title, icon, url, badge, submenu?.map { it.toMenuItem }, trackingParams?.map)
