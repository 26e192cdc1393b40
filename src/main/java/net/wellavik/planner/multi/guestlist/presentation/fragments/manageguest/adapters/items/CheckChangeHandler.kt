/*
 * A no-op check listener that discards every value it receives.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

internal object CheckChangeHandler : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
