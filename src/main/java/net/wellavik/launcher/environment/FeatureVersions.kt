/*
 * Maps each API feature to the version string the client reports; getVersions builds a new HashMap
 * per call, so callers may modify it freely.
 */
package net.wellavik.launcher.environment

object FeatureVersions {
    fun getVersions(): HashMap<ApiFeature, String> {
        return hashMapOf(
            ApiFeature.CORE to "2.5",
            ApiFeature.PUSHER to "2.5",
            ApiFeature.NATIVE_ONBOARDING to "2.5",
            ApiFeature.NATIVE_VENDORS to "v7",
            ApiFeature.NATIVE_VENDORS_EXPANDED to "v7",
            ApiFeature.NATIVE_CHAT to "v3",
            ApiFeature.NATIVE_HOME to "v7",
            ApiFeature.NATIVE_CHECKLIST to "v1",
            ApiFeature.NATIVE_INBOX to "v1"
        )
    }

    /**
     * All nine constants have an entry in getVersions, and the !! lookups in UrlProvider rely on
     * that.
     */
    enum class ApiFeature {
        CORE,
        PUSHER,
        NATIVE_ONBOARDING,
        NATIVE_CHAT,
        NATIVE_VENDORS,
        NATIVE_VENDORS_EXPANDED,
        NATIVE_HOME,
        NATIVE_CHECKLIST,
        NATIVE_INBOX
    }
}
