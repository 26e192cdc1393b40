package net.wellavik.launcher.extensions

import net.wellavik.launcher.commons.legacycode.data.utils.MenuUrlStore
import net.wellavik.launcher.environment.providers.UrlProvider

/**
 * A page that the menu lists among the stack bottoms: its bars stay at the bottom, locked.
 */
fun String.isBottomLockedUrl(): Boolean =
    MenuUrlStore.getStackBottomUrls().any { startsWith(UrlProvider.getWebBaseUrl() + it.url) }
