/*
 * Navigation targets from the guest list home screen; only Back exists.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.model

import androidx.annotation.Keep

@Keep
sealed class GuestListNavigator {

    object Back : GuestListNavigator()
}
