/*
 * Drives DeepLinkTrackerImpl through source, setPosition, startTracking and reset. It counts how
 * often the provider is told tracking started and checks the script built for a page.
 */
package net.wellavik.launcher.tracking

import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkProvider
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTrackerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A deep link's traffic source is tracked once, on its own tab, and reported with the page. */
class DeepLinkTrackerTest {

    @Test
    fun theDeepLinkSourceIsTrackedOnceOnItsTab() {
        var started = 0
        val provider = object : DeepLinkProvider { override fun onTrackingStarted() { started++ } }
        val tracker = DeepLinkTrackerImpl()
        tracker.source = "news'letter"
        tracker.setPosition(2)

        // A start on a tab other than the set position neither notifies the provider nor makes
        // that tab current. A repeated start on the right tab notifies only once.
        tracker.startTracking(provider, 1)
        assertEquals(0, started)
        assertFalse(tracker.isCurrentPosition(1))
        tracker.startTracking(provider, 2)
        tracker.startTracking(provider, 2)
        assertEquals(1, started)
        assertTrue(tracker.isCurrentPosition(2))
        // The apostrophe in the source is escaped with a backslash, so the quoted JavaScript
        // argument stays intact.
        assertEquals("appTrackPTrafico('checklist', 'news\\'letter');", tracker.buildTrackingScript("checklist"))

        // After reset neither the tab nor the once-only state remain, so a new source and position
        // track again.
        tracker.reset()
        assertFalse(tracker.isCurrentPosition(2))
        tracker.source = "mail"
        tracker.setPosition(2)
        tracker.startTracking(provider, 2)
        assertEquals(2, started)
    }
}
