/*
 * Supplies a per-device chat identifier. It first looks for a GUID in the WebView cookie store,
 * then for one kept in shared preferences, and otherwise creates a random UUID and stores it in
 * both.
 */
package net.wellavik.launcher.commons.legacycode.managers.chat

import android.content.Context
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.legacycode.managers.cookies.WebCookieHelper
import net.wellavik.launcher.environment.providers.UrlProvider
import java.util.UUID

object ChatIdentity {
    private const val PREF_RANDOM_GUID = "PREF_RANDOM_GUID"
    private const val COOKIE_NAME_GUID = "GUID"

    internal fun createRandomId(): String = UUID.randomUUID().toString()

    /**
     * Returns the GUID cookie for url when it is non-empty; an absent or empty cookie falls
     * through to the stored or newly generated value.
     */
    internal fun resolveGuid(context: Context, url: String): String {
        var guid = ""
        readGuidCookie(url)?.takeIf { it.isNotEmpty() }?.let { guid = it }
        return if (guid.isEmpty()) getOrCreateGuid(context) else guid
    }

    private fun readGuidCookie(webViewUrl: String): String? {
        return WebCookieHelper.getCookieValue(webViewUrl, COOKIE_NAME_GUID)
    }

    private fun getOrCreateGuid(context: Context): String {
        // A stored value is returned without rewriting the cookie; only a fresh UUID is written,
        // first to preferences and then as a cookie on UrlProvider.getDomain().
        if (PrefsHelper.contains2(context, PREF_RANDOM_GUID)) return loadStoredGuid(context)
        val generated = ChatIdentity.createRandomId()
        PrefsHelper.putString(context, PREF_RANDOM_GUID, generated)
        saveGuidCookie(generated)
        return generated
    }

    private fun loadStoredGuid(context: Context): String = PrefsHelper.getStringOrEmpty(context, PREF_RANDOM_GUID)

    private fun saveGuidCookie(guid: String) {
        WebCookieHelper.setCookie(UrlProvider.getDomain(), COOKIE_NAME_GUID, guid)
    }
}
