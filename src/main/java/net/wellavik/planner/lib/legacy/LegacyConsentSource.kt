/*
 * Source that reports whether the user has already accepted consent.
 */
package net.wellavik.planner.lib.legacy

interface LegacyConsentSource {
    fun hasAcceptedConsent(): Boolean
}
