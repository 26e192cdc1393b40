package net.wellavik.launcher.data.entities.maintab

/**
 * A tab with no tracking value and the default pattern.
 */
class PlainMainTab constructor(
    index: Int,
    labelResId: Int,
    priority: Int
) : MainTabItem(index, labelResId, priority)
