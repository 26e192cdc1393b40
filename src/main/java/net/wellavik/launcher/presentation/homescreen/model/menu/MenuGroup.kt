/*
 * Holds one top-level menu entry as a group that the thoughtbot expandable list can show and fold,
 * with its child MenuItem rows as the group's items.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.TrackShow

/**
 * Passes titleMenu and submenu to the ExpandableGroup constructor as its title and items;
 * isExpanded starts false unless the caller sets it.
 */
data class MenuGroup(var titleMenu: String,
                     var icon: String?,
                     var url: String?,
                     var badge:Int,
                     var submenu: List<MenuItem>?,
                     val trackingParams: TrackShow?,
                     var isExpanded: Boolean = false): ExpandableGroup<MenuItem> (titleMenu, submenu)
