/*
 * Checks the date extensions with the default locale pinned to US and the zone to UTC, so month
 * names and day boundaries do not vary by machine. The fields capture the previous defaults at
 * construction, before setUp changes them, and tearDown restores them.
 */
package net.wellavik.libraries.base.extensions

import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class DateExtensionsTest {
    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    @Test
    fun datesWrittenInAPatternReadBackAndOtherTextGivesNull() {
        // the accommodation banner keeps its dates only as text in this pattern
        val checkIn = 1_700_000_000L.formatTimeString()
        // A seconds timestamp is first turned into a time string, which formatDatePattern then
        // rewrites in the given pattern. Parsing that text and formatting it again must give the
        // same text.
        val text = checkIn.formatDatePattern("MMM/dd/yyyy")
        assertEquals("Nov/14/2023", text)
        assertEquals(text, text.parseDate("MMM/dd/yyyy")!!.formatDatePattern("MMM/dd/yyyy"))
        // Empty or non-matching text yields null from both parseDate and toDate instead of
        // throwing.
        assertNull("".parseDate("MMM/dd/yyyy"))
        assertNull("tomorrow".toDate("yyyy-MM-dd"))
    }

    @Test
    fun backendDatesAreSeconds() {
        assertEquals("November 14, 2023", 1_700_000_000L.formatDate("MMMM dd, yyyy"))
        // formatDate and formatTime both read the Long as seconds, not milliseconds.
        assertEquals("14 Nov, 2023", formatTime(1_700_000_000L, "d MMM, yyyy"))
    }

    @Test
    fun deepLinkPatternsMustMatchTheWholePath() {
        assertTrue("/tools/checklist/task/12".matchesPattern("/tools/checklist/task/\\d+"))
        // A match must cover the whole path, so any prefix before the pattern makes it fail.
        assertFalse("/shop/tools/checklist/task/12".matchesPattern("/tools/checklist/task/\\d+"))
    }
}
