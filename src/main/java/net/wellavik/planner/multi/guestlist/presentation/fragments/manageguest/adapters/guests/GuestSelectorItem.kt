/*
 * Holds one row's title, its selection flag and whether it is a hover row.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests

data class GuestSelectorItem(
    var title: String? = null,
    var selected: Boolean = false,
    val hover: Boolean = false
)
