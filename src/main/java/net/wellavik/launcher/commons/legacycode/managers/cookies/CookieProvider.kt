/*
 * Supplies a cookie header string for a domain, or null.
 */
package net.wellavik.launcher.commons.legacycode.managers.cookies

fun interface CookieProvider {
    fun getCookieString(domain: String): String?
}
