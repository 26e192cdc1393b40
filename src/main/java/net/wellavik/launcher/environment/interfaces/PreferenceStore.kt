/*
 * Keyed string lookup with a fallback; UrlProvider reads its domain overrides through it.
 */
package net.wellavik.launcher.environment.interfaces

interface PreferenceStore {
    fun getString(key: String, defaultValue: String?): String?
}
