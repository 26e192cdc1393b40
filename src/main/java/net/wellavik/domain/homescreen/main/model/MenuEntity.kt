/*
 * Holds one menu entry. Its submenu holds more entries of the same type, so a menu can form a
 * tree.
 */
package net.wellavik.domain.homescreen.main.model

import net.wellavik.domain.common.model.TrackShowEntity

data class MenuEntity(val title: String, val icon: String, val url: String, val badge: Int, val submenu: List<MenuEntity>?, val trackingParams: TrackShowEntity?)
