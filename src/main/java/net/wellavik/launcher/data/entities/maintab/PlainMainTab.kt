/*
 * Tab with no tracking event or URIs; icon is stored as priority.
 */
package net.wellavik.launcher.data.entities.maintab

class PlainMainTab constructor(
    id: Int,
    title: Int,
    icon: Int
) : MainTabItem(id, title, icon)
