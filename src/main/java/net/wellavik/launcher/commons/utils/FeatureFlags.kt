/*
 * Answers feature, build and country questions for the app. Toggle flags go through
 * getBooleanPref, where a stored preference would win over the fallback value passed in. Because
 * isPrefsOverridden returns true, each such flag returns that fallback, and the flags read only
 * from preferences return false. Country checks compare against one fixed code. The remaining
 * methods return constants or forward to another flag, so changing a base flag moves all its
 * aliases with it. initPreferences supplies the SharedPreferences, which are only read if
 * isPrefsOverridden can return false.
 */
package net.wellavik.launcher.commons.utils

import android.content.SharedPreferences
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager

object FeatureFlags {
    /**
     * Assigned only in initPreferences, and a later call replaces it; every read sits behind a
     * false isPrefsOverridden.
     */
    private lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    fun isUnitedKingdom(): Boolean {
        return isCurrentCountry("uK")
    }

    @JvmStatic
    fun isUnitedStates(): Boolean {
        return isCurrentCountry("uS")
    }

    @JvmStatic
    fun isUruguay(): Boolean {
        return isCurrentCountry("uY")
    }

    @JvmStatic
    fun isNativeGuestlistEnabled(): Boolean {
        // The remote value is evaluated before getBooleanPref runs, so RemoteConfigManager is
        // queried on every call, even where a stored preference would take over.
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
        // The infix or does not short-circuit, so both the basic and the spotlights flags, and
        // their remote lookups, are evaluated on each call.
        return isNativeCatalogBasicEnabled() or isNativeCatalogSpotlightsEnabled()
    }

    @JvmStatic
    fun isNativeCatalogSpotlightsEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_CATALOG_SPOTLIGHTS", RemoteConfigManager.isNativeVendorCatalogEnabled())
    }

    @JvmStatic
    fun isNewReviewPromptEnabled(): Boolean {
        // The fallback is isDisabledFeatureE, which returns false, so this flag is false unless a
        // stored preference is read.
        return getBooleanPref("PREF_IS_NEW_REVIEW_PROMPT", isDisabledFeatureE())
    }

    @JvmStatic
    fun isOnboardingOptionalDateEnabled(): Boolean {
        return getBooleanPref("PREF_ONBOARDING_OPTIONAL_DATE", RemoteConfigManager.isOptionalDateOnboarding())
    }

    /**
     * Computed on each read with no caching, so it follows the latest remote config value.
     */
    @JvmStatic
    val recommendedVersion: String
        get() = RemoteConfigManager.getUpdateRecommendationAlertVersion()

    @JvmStatic
    fun isShowPostSignupLayerEnabled(): Boolean {
        return getBooleanPref("PREF_SHOW_POST_SIGNUP_LAYER", RemoteConfigManager.isShowPostSignupLayer())
    }

    @JvmStatic
    fun isTrackAnalyticsEnabled(): Boolean {
        // Always false while isPrefsOverridden returns true; sharedPreferences is not touched
        // then, so initPreferences need not have run.
        return !isPrefsOverridden() && sharedPreferences.getBoolean("PREF_TRACK_ANALYTICS", false)
    }

    @JvmStatic
    fun isTrackNativeEnabled(): Boolean {
        // Follows the same pattern as isTrackAnalyticsEnabled: it is false while preferences are
        // overridden, and otherwise it is the stored value with false as the default.
        return !isPrefsOverridden() && sharedPreferences.getBoolean("PREF_TRACK_NATIVE", false)
    }

    @JvmStatic
    fun isNativeEnabled(): Boolean {
        // The || stops after a true home-screen flag, and the catalog flags are then not
        // evaluated.
        return isNativeHscEnabled() || isNativeCatalogEnabled()
    }

    @JvmStatic
    fun isNativeChecklistEnabled(): Boolean {
        return getBooleanPref("PREF_NATIVE_CHECKLIST", RemoteConfigManager.isNativeChecklistEnabled())
    }

    /**
     * The country checks in this block also pass their own code to isCurrentCountry, so each of
     * them returns false.
     */
    @JvmStatic
    fun isArgentina(): Boolean {
        return isCurrentCountry("aR")
    }

    @JvmStatic
    fun isBrazil(): Boolean {
        return isCurrentCountry("bR")
    }

    @JvmStatic
    fun isCanada(): Boolean {
        return isCurrentCountry("cA")
    }

    @JvmStatic
    fun isChile(): Boolean {
        return isCurrentCountry("cL")
    }

    @JvmStatic
    fun isColombia(): Boolean {
        return isCurrentCountry("cO")
    }

    @JvmStatic
    fun isFrance(): Boolean {
        return isCurrentCountry("fR")
    }

    @JvmStatic
    fun isIndia(): Boolean {
        return isCurrentCountry("iN")
    }

    @JvmStatic
    fun isItaly(): Boolean {
        return isCurrentCountry("iT")
    }

    @JvmStatic
    fun isMexico(): Boolean {
        return isCurrentCountry("mX")
    }

    @JvmStatic
    fun isPeru(): Boolean {
        return isCurrentCountry("pE")
    }

    @JvmStatic
    fun isPortugal(): Boolean {
        return isCurrentCountry("pT")
    }

    fun isReviewsLayerEnabled(): Boolean {
        return !isPrefsOverridden() && sharedPreferences.getBoolean("PREF_REVIEWS_LAYER", false)
    }

    fun isNavigationV2Enabled(): Boolean {
        return getBooleanPref("PREF_NAVIGATION_V2", RemoteConfigManager.isNavigationV2Enabled())
    }


    /**
     * Example: with overriding off and "PREF_NATIVE_HSC" stored as true, this returns true
     * whatever remoteManager is, and with the key absent it returns remoteManager. With overriding
     * on, as now, it returns remoteManager without touching sharedPreferences.
     */
    private fun getBooleanPref(key: String, remoteManager: Boolean): Boolean {
        return if (!isPrefsOverridden() && containsPref(key)) sharedPreferences.getBoolean(key, false) else {
            remoteManager
        }
    }

    // The country this build is for is "uY"
    private fun isCurrentCountry(countryCode: String): Boolean {
        // Compared ignoring case, so of the country checks only isUruguay can return true.
        return countryCode.equals("uY", ignoreCase = true)
    }

    /**
     * Reached only from getBooleanPref after the override check, so it is not called while
     * isPrefsOverridden returns true.
     */
    private fun containsPref(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    /**
     * If this ever returns false, initPreferences must be called first, or the lateinit
     * access throws.
     */
    private fun isPrefsOverridden(): Boolean {
        return true
    }

    @JvmStatic
    fun isDisabledFeatureA(): Boolean {
        return false
    }

    /**
     * Serves as the fallback of isNewReviewPromptEnabled, so changing it changes that flag while
     * preferences are overridden.
     */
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

    // Flags read under other names by the screens: each follows the setting it stands for.
    @JvmStatic fun isNativeHomeTabEnabled(): Boolean = isNativeHscEnabled()
    @JvmStatic fun isNativeVendorsTabEnabled(): Boolean = isNativeCatalogEnabled()
    @JvmStatic fun isNativeFlowEnabled(): Boolean = isNativeCatalogEnabled()
    @JvmStatic fun isPrimaryFlowEnabled(): Boolean = isNativeHscEnabled()
    @JvmStatic fun isSecondaryFlowEnabled(): Boolean = isNativeChecklistEnabled()
    @JvmStatic fun isLegacyFlowEnabled(): Boolean = isNativeGuestlistEnabled()
    @JvmStatic fun isInviteButtonEnabled(): Boolean = isNativeGuestlistRsvpEnabled()
    @JvmStatic fun isAltFlowEnabled(): Boolean = isNativeInboxEnabled()
    @JvmStatic fun isInboxEnabled(): Boolean = isNativeInboxEnabled()
    @JvmStatic fun isNewNavigationEnabled(): Boolean = isNavigationV2Enabled()
    @JvmStatic fun shouldShowPostSignupLayer(): Boolean = isShowPostSignupLayerEnabled()
    @JvmStatic fun isDateOptional(): Boolean = isOnboardingOptionalDateEnabled()
    @JvmStatic fun isReviewForced(): Boolean = isReviewsLayerEnabled()
    @JvmStatic fun isVendorsEnabled(): Boolean = isNativeCatalogEnabled()
    /**
     * Resolves through isVendorsEnabled to isNativeCatalogEnabled, so it is true when either
     * catalog remote flag is true.
     */
    @JvmStatic fun vendorsApiFlag(): Boolean = isVendorsEnabled()

    // This build: a release build of the planner with tabs and their own navigation stacks.
    @JvmStatic fun isDebugBuild(): Boolean = false
    @JvmStatic fun isDebug(): Boolean = isDebugBuild()
    @JvmStatic fun isDebugEnabled(): Boolean = isDebugBuild()
    @JvmStatic fun isDebuggable(): Boolean = isDebugBuild()
    /**
     * Tied to the debug switch, so consent is off in this build and would turn on together with
     * isDebugBuild.
     */
    @JvmStatic fun isConsentEnabled(): Boolean = isDebugBuild()
    @JvmStatic fun isPlanningEnabled(): Boolean = true
    @JvmStatic fun isPlannerTabEnabled(): Boolean = isPlanningEnabled()
    @JvmStatic fun isDeepNavigationEnabled(): Boolean = true
    @JvmStatic fun isPlannerNavigationEnabled(): Boolean = isDeepNavigationEnabled()
    @JvmStatic fun isTabRoutingEnabled(): Boolean = isDeepNavigationEnabled()
    @JvmStatic fun isTabNavigationEnabled(): Boolean = isDeepNavigationEnabled()
    @JvmStatic val isFeatureEnabled: Boolean get() = isDeepNavigationEnabled()
    @JvmStatic fun isChatEnabled(): Boolean = true
    @JvmStatic fun isCommunityEnabled(): Boolean = true
    @JvmStatic fun usesCustomFont(): Boolean = true
    @JvmStatic fun isExtendedFiltersEnabled(): Boolean = true
    /**
     * Returns its argument while isExtendedFiltersEnabled is true, so true gives true and false
     * gives false. Turning the filters off would force false.
     */
    @JvmStatic fun isFilterEnabled(enabled: Boolean): Boolean = enabled && isExtendedFiltersEnabled()
    @JvmStatic fun isLegalCheckEnabled(): Boolean = true

    // Variants this build does not use.
    @JvmStatic fun isHappyMomentsEnabled(): Boolean = false
    @JvmStatic fun allowsShortNames(): Boolean = false
    @JvmStatic fun allowsShortNamesInRegion(): Boolean = false
    @JvmStatic fun allowsShortNamesVariant(): Boolean = false
    @JvmStatic fun hasNativeBackHandling(): Boolean = false
    @JvmStatic fun hasReducedRoleList(): Boolean = false
    @JvmStatic fun isBarsCyclingEnabled(): Boolean = false
    @JvmStatic fun isBottomSearchBoxEnabled(): Boolean = false
    @JvmStatic fun isCityDecorationEnabled(): Boolean = false
    @JvmStatic fun isCountryLocked(): Boolean = false
    @JvmStatic fun isCoupleMode(): Boolean = false
    @JvmStatic fun isDressesIconEnabled(): Boolean = false
    @JvmStatic fun isEnabled(): Boolean = false
    @JvmStatic fun isEventStreamsEnabled(): Boolean = false
    @JvmStatic fun isGeoIpPreferenceEnabled(): Boolean = false
    @JvmStatic fun isHomeCityEnabled(): Boolean = false
    @JvmStatic fun isLegalConsentEnabled(): Boolean = false
    @JvmStatic fun isMessageDateEnabled(): Boolean = false
    @JvmStatic fun isMessagesV2(): Boolean = false
    @JvmStatic fun isNativeLoginFlow(): Boolean = false
    @JvmStatic fun isNativeVendorsTabWithMenuEnabled(): Boolean = false
    @JvmStatic fun isNewsletterEnabled(): Boolean = false
    @JvmStatic fun isRegisterV2(): Boolean = false
    @JvmStatic fun isRoleEnabled(): Boolean = false
    @JvmStatic val isScrollOffsetEnabled: Boolean get() = false
    @JvmStatic fun isScrollTrackingDisabled(): Boolean = false
    @JvmStatic fun isSecondaryMarket(): Boolean = false
    @JvmStatic fun isToolbarFixed(): Boolean = false
    @JvmStatic fun isToolbarScrollLocked(): Boolean = false
    @JvmStatic fun isVendorsFilterFormEnabled(): Boolean = false
    @JvmStatic fun isVendorsV2Enabled(): Boolean = false
    @JvmStatic fun useCoupleRoles(): Boolean = false
    @JvmStatic fun useGenderNeutralRoles(): Boolean = false

    /**
     * Exposes the deep navigation switch as a property that is recomputed on each read.
     */
    object AppUtilsFlags {
        val isDeepNavigationEnabled: Boolean get() = FeatureFlags.isDeepNavigationEnabled()
    }

    /**
     * The only writer of sharedPreferences; calling it again replaces the stored instance.
     */
    fun initPreferences(sharedPreferences: SharedPreferences) {
        this.sharedPreferences = sharedPreferences
    }
}
