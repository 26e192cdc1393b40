package net.wellavik.launcher.commons.utils

import android.content.SharedPreferences
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager

object FeatureFlags {
    private lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    fun isCountryUk(): Boolean {
        return isCurrentCountry("uK")
    }

    @JvmStatic
    fun isCountryUs(): Boolean {
        return isCurrentCountry("uS")
    }

    @JvmStatic
    fun isCountryUy(): Boolean {
        return isCurrentCountry("uY")
    }

    @JvmStatic
    fun isNativeGuestlistEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_GUESTLIST", RemoteConfigManager.isNativeGuestlistEnabled())
    }

    @JvmStatic
    fun isNativeGuestlistRsvpEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_GUESTLIST_RSVP", RemoteConfigManager.isGuestlistRsvpEnabled())
    }

    @JvmStatic
    fun isNativeHscEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_HSC", RemoteConfigManager.isNativeHomescreenEnabled())
    }

    @JvmStatic
    fun isNativeInboxEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_INBOX", RemoteConfigManager.isNativeInboxConversationEnabled())
    }

    @JvmStatic
    fun isNativeCatalogBasicEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_CATALOG_BASIC", RemoteConfigManager.isNativeVendorBasicCatalogEnabled())
    }

    @JvmStatic
    fun isNativeCatalogEnabled(): Boolean {
        // The non-short-circuit or evaluates both flags every time.
        return isNativeCatalogBasicEnabled() or isNativeCatalogSpotlightsEnabled()
    }

    @JvmStatic
    fun isNativeCatalogSpotlightsEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_CATALOG_SPOTLIGHTS", RemoteConfigManager.isNativeVendorCatalogEnabled())
    }

    @JvmStatic
    fun isNewReviewPromptEnabled(): Boolean {
        // The fallback is isDisabledFeatureE, which returns false.
        return getBooleanPref("PREF_IS_NEW_REVIEW_PROMPT", isDisabledFeatureE())
    }

    @JvmStatic
    fun isOnboardingOptionalDateEnabled(): Boolean {
        return getBooleanPref("PREF_ONBOARDING_OPTIONAL_DATE", RemoteConfigManager.isOptionalDateOnboarding())
    }

    @JvmStatic
    fun getManagedValue(): String {
        return RemoteConfigManager.getUpdateRecommendationAlertVersion()
    }

    @JvmStatic
    fun isPostSignupLayerEnabled(): Boolean {
        return getBooleanPref("PREF_SHOW_POST_SIGNUP_LAYER", RemoteConfigManager.isShowPostSignupLayer())
    }

    @JvmStatic
    fun isTrackAnalyticsEnabled(): Boolean {
        // Always false while isPrefsOverridden returns true; sharedPreferences is not touched
        // then, so setSharedPreferences need not have run.
        return !isPrefsOverridden() && sharedPreferences.getBoolean("PREF_TRACK_ANALYTICS", false)
    }

    @JvmStatic
    fun isTrackNativeEnabled(): Boolean {
        return !isPrefsOverridden() && sharedPreferences.getBoolean("PREF_TRACK_NATIVE", false)
    }

    @JvmStatic
    fun isNativeEnabled(): Boolean {
        return isNativeHscEnabled() || isNativeCatalogEnabled()
    }

    @JvmStatic
    fun isNativeChecklistEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_CHECKLIST", RemoteConfigManager.isNativeChecklistEnabled())
    }

    @JvmStatic
    fun isCountryAr(): Boolean {
        return isCurrentCountry("aR")
    }

    @JvmStatic
    fun isCountryBr(): Boolean {
        return isCurrentCountry("bR")
    }

    @JvmStatic
    fun isCountryCa(): Boolean {
        return isCurrentCountry("cA")
    }

    @JvmStatic
    fun isCountryCl(): Boolean {
        return isCurrentCountry("cL")
    }

    @JvmStatic
    fun isCountryCo(): Boolean {
        return isCurrentCountry("cO")
    }

    @JvmStatic
    fun isCountryFr(): Boolean {
        return isCurrentCountry("fR")
    }

    @JvmStatic
    fun isCountryIn(): Boolean {
        return isCurrentCountry("iN")
    }

    @JvmStatic
    fun isCountryIt(): Boolean {
        return isCurrentCountry("iT")
    }

    @JvmStatic
    fun isCountryMx(): Boolean {
        return isCurrentCountry("mX")
    }

    @JvmStatic
    fun isCountryPe(): Boolean {
        return isCurrentCountry("pE")
    }

    @JvmStatic
    fun isCountryPt(): Boolean {
        return isCurrentCountry("pT")
    }

    fun isReviewsLayerEnabled(): Boolean {
        // Always false while isPrefsOverridden returns true.
        return !isPrefsOverridden() && sharedPreferences.getBoolean("PREF_REVIEWS_LAYER", false)
    }

    fun isNavigationV2Enabled(): Boolean {
        return getBooleanPref("PREF_NAVIGATION_V2", RemoteConfigManager.isNavigationV2Enabled())
    }


    private fun getBooleanPref(key: String, remoteManager: Boolean): Boolean {
        // isPrefsOverridden returns true, so this always returns the remote value and never reads
        // sharedPreferences.
        return if (!isPrefsOverridden() && containsPref(key)) sharedPreferences.getBoolean(key, false) else {
            remoteManager
        }
    }

    // The country this build is for is "uY"
    private fun isCurrentCountry(countryCode: String): Boolean {
        // Compared ignoring case, so of the country checks only isCountryUy can return true.
        return countryCode.equals("uY", ignoreCase = true)
    }

    private fun containsPref(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    /**
     * If this ever returns false, setSharedPreferences must be called first, or the lateinit
     * access throws.
     */
    private fun isPrefsOverridden(): Boolean {
        return true
    }

    @JvmStatic
    fun isDisabledFeatureA(): Boolean {
        return false
    }

    @JvmStatic
    fun isDisabledFeatureE(): Boolean {
        return false
    }

    @JvmStatic
    fun isDisabledFeatureM(): Boolean {
        return false
    }

    fun isDisabledFeatureN(): Boolean {
        return false
    }

    fun isDisabledFeatureO(): Boolean {
        return false
    }

    fun setSharedPreferences(sharedPreferences: SharedPreferences) {
        this.sharedPreferences = sharedPreferences
    }
}
