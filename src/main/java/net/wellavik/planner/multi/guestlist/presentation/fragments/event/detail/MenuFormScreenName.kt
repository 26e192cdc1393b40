/*
 * Builds the tracking screen name for the menu form bottom sheet from a hidden flag.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter

internal object MenuFormScreenName : (Boolean) -> String {
    override fun invoke(isHidden: Boolean): String = screenName(isHidden)

    /**
     * The formatter gets the opposite of isHidden, so a visible sheet passes true; a new formatter
     * is made on every call.
     */
    fun screenName(isHidden: Boolean): String =
        TrackingDebugFormatter().format(
            !isHidden,
            "MenuFormBottomSheetDialog",
            null
        )
}
