/*
 * Parses the string and reports whether the host is exactly "open"; malformed input or an unknown
 * protocol throws, which yields false.
 */
package net.wellavik.launcher.domain.managers

import java.net.URL

class UrlHostChecker {

    fun hasOpenHost(urlString: String): Boolean {
        return try {
            val url = URL(urlString)
            url.host == "open"
        } catch (e: Throwable) {
            false
        }
    }
}
