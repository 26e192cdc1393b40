/*
 * Describes one list change as a start position and a count, or as a Reset of the whole list.
 */
package net.wellavik.launcher.presentation.base.lifecycle

internal sealed class LifecycleEvent {
    class ItemRangeChanged(val start: Int, val count: Int) : LifecycleEvent()
    class ItemRangeInserted(val start: Int, val count: Int) : LifecycleEvent()
    class ItemRangeRemoved(val start: Int, val count: Int) : LifecycleEvent()
    object Reset : LifecycleEvent()
}
