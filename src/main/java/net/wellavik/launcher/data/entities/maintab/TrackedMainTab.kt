/*
 * Like PlainMainTab, but the event string is stored as tracking.
 */
package net.wellavik.launcher.data.entities.maintab

class TrackedMainTab constructor(
    id: Int,
    title: Int,
    icon: Int,
    event: String
) : MainTabItem(id, title, icon, event)
