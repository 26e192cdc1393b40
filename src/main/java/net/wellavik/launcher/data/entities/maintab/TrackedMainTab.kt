package net.wellavik.launcher.data.entities.maintab

/**
 * A tab with a tracking value but the default pattern.
 */
class TrackedMainTab constructor(
    index: Int,
    labelResId: Int,
    priority: Int,
    tracking: String
) : MainTabItem(index, labelResId, priority, tracking)
