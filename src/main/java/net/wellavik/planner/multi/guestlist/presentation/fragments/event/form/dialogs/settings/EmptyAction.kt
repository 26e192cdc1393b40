/*
 * A shared no-op callback that does nothing when invoked.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
