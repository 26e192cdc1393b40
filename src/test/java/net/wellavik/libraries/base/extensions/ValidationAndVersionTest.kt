/*
 * Covers compareVersions, the email checks and the full-name helpers, each by its asserted cases.
 */
package net.wellavik.libraries.base.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidationAndVersionTest {

    @Test
    fun versionsCompareNumericallyPartByPart() {
        // the splash screen asks for an upgrade when the app is MINOR to the remote minimum
        assertEquals(ComparisonResult.MINOR, compareVersions("8.15.1", "8.15.10"))
        // Parts compare as numbers, so 9 against 10 gives MINOR where a text comparison would not.
        // A missing trailing part counts as 0, which makes 8.15 equal 8.15.0.
        assertEquals(ComparisonResult.MINOR, compareVersions("8.9", "8.10"))
        assertEquals(ComparisonResult.MAJOR, compareVersions("9.0", "8.99.99"))
        assertEquals(ComparisonResult.EQUALS, compareVersions("8.15", "8.15.0"))
        // the update layer reaches the same rule through EmailValidator
        assertEquals(ComparisonResult.MAJOR, EmailValidator.getComparisonResult("8.16.0", "8.15.9"))
    }

    @Test
    fun emailNeedsLocalPartAtSignAndDottedHost() {
        assertTrue("ana.perez+boda@mail.com.uy".isValidEmail())
        // isValid accepts the address with surrounding spaces, while a space inside the local part
        // is rejected.
        assertTrue(isValid(" ana@mail.com "))
        assertFalse("ana@mail".isValidEmail())
        assertFalse("ana.mail.com".isEmail())
        assertFalse("@mail.com".isValid())
        assertFalse("ana perez@mail.com".isValidEmail())
        assertFalse("".isValidEmail())
    }

    @Test
    fun fullNameNeedsTwoWordsAndGivesInitials() {
        assertTrue("Ana  Pérez".isFullName())
        // A run of spaces between two words still counts as a full name, but one word padded with
        // spaces does not.
        assertFalse("  Ana ".isFullName())
        // Initials take the first and last words, uppercased, skipping middle names; a single word
        // gives null.
        assertEquals("AP", "ana maría pérez".initials())
        assertNull("Ana".initials())
    }
}
