/*
 * Contract for finding a URL's redirect target, reported through onLocation or onError.
 */
package net.wellavik.launcher.utils

import java.net.URL

interface RedirectResolver {
    fun resolveRedirect(url: URL, onLocation: (URL) -> Unit, onError: () -> Unit)
}
