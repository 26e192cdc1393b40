package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsFragment

/**
 * Adapts the analytics fragment's refresh into a plain callback.
 */
internal class AnalyticsRefreshAction(
    private val analytics: EventAnalyticsFragment
) : () -> Unit {
    override fun invoke() {
        analytics.refresh()
    }
}
