/*
 * Builds the tracking screen name for the group form bottom sheet from a hidden flag.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter

internal object GroupFormScreenName : (Boolean) -> String {
    override fun invoke(isHidden: Boolean): String = screenName(isHidden)

    /**
     * The flag is negated first, so isHidden false passes true to format; a new formatter is made
     * on every call.
     */
    fun screenName(isHidden: Boolean): String =
        TrackingDebugFormatter().format(
            !isHidden,
            "GroupFormBottomSheetDialog",
            null
        )
}
