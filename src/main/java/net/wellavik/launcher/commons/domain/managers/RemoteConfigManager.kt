/*
 * Exposes Firebase Remote Config parameters as typed getters and loads fresh values.
 * fetchRemoteConfig registers the defaults map. Then, only when the device is online, it fetches
 * with a minimum interval and activates the result on success, and the returned Completable
 * completes whether the fetch succeeds, fails or is skipped. The getters read
 * FirebaseRemoteConfig.getInstance() by literal key through isFlagEnabled or getString3, so they
 * see fetched values only when the instance passed to fetchRemoteConfig is that default instance.
 * Until activation succeeds, the getters return the registered defaults or the values activated
 * earlier.
 */
package net.wellavik.launcher.commons.domain.managers

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import net.wellavik.launcher.commons.utils.ConnectivityHelper
import net.wellavik.launcher.commons.utils.FeatureFlags
import timber.log.Timber

object RemoteConfigManager {

    /**
     * Minimum fetch interval passed to fetch(), in seconds.
     */
    private val fetchIntervalSeconds = 12000L

    //
    // Remote config getters
    //

    @JvmStatic
    fun getReviewsSessionCount(): String = getString3("reviews_session_count")

    /**
     * getString3 returns this value as text, and the registered default for this key is "0".
     */
    @JvmStatic
    fun getUpgradeMinimumVersion(): String = getString3("upgrade_minimum_version")

    @JvmStatic
    fun getUpgradeScreenActionTitle(): String = getString3("upgrade_screen_action_title")

    @JvmStatic
    fun getUpgradeScreenAppstoreUrl(): String = getString3("upgrade_screen_appstore_url")

    @JvmStatic
    fun getUpgradeScreenIconUrl(): String = getString3("upgrade_screen_icon_url")

    @JvmStatic
    fun getUpgradeScreenMessage(): String = getString3("upgrade_screen_message")

    @JvmStatic
    fun getUpgradeScreenTitle(): String = getString3("upgrade_screen_title")

    @JvmStatic
    fun isCovid19BannerEnabled(): Boolean = isFlagEnabled("covid19_banner_enabled")

    @JvmStatic
    fun isGuestlistRsvpEnabled(): Boolean = isFlagEnabled("guestlist_rsvp_enabled")

    @JvmStatic
    fun isNativeChecklistEnabled(): Boolean = isFlagEnabled("native_checklist_enabled")

    @JvmStatic
    fun isNativeGuestlistEnabled(): Boolean = isFlagEnabled("native_guestlist_enabled")

    @JvmStatic
    fun isNativeHomescreenEnabled(): Boolean = isFlagEnabled("native_homescreen_enabled")

    @JvmStatic
    fun isNativeInboxConversationEnabled(): Boolean = isFlagEnabled("native_inbox_conversation_enabled")

    @JvmStatic
    fun isNativeVendorBasicCatalogEnabled(): Boolean = isFlagEnabled("native_vendor_basic_catalog_enabled")

    @JvmStatic
    fun isNativeVendorCatalogEnabled(): Boolean = isFlagEnabled("native_vendor_catalog_enabled")

    @JvmStatic
    fun isNewTaskSummaryEnabled(): Boolean = isFlagEnabled("new_task_summary_enabled")

    @JvmStatic
    fun isOptionalDateOnboarding(): Boolean = isFlagEnabled("optional_date_onboarding")

    @JvmStatic
    fun isShowPostSignupLayer(): Boolean = isFlagEnabled("show_post_signup_layer")

    @JvmStatic
    fun isDiscussionButtonSquare(): Boolean = isFlagEnabled("discussion_button_square")

    @JvmStatic
    fun isHappyMomentsEnabled(): Boolean = isFlagEnabled("happy_moments_enabled")

    //
    // Remote config helper functions
    //

    val defaults: Map<String, Any>
        get() = mapOf(
            "happy_moments_enabled" to FeatureFlags.isHappyMomentsEnabled(),
            "reviews_session_count" to 7,
            "engagement_group" to "engagement_group_none",
            "covid19_banner_enabled" to false,
            "discussion_button_square" to false,
            "show_post_signup_layer" to false,
            "is_new_review_prompt" to false,
            "native_homescreen_enabled" to false,
            "native_vendor_basic_catalog_enabled" to false,
            "native_vendor_catalog_enabled" to false,
            "native_checklist_enabled" to false,
            "new_task_summary_enabled" to false,
            "native_guestlist_enabled" to false,
            "guestlist_rsvp_enabled" to false,
            "native_inbox_conversation_enabled" to false,
            "optional_date_onboarding" to false,
            "upgrade_minimum_version" to "0",
            "upgrade_screen_icon_url" to "",
            "upgrade_screen_title" to "",
            "upgrade_screen_message" to "",
            "upgrade_screen_action_title" to "",
            "upgrade_screen_appstore_url" to "",
            "update_recommendation_alert_version" to "",
            "navigation_v2_enabled" to false
        )

    /**
     * This is a getter rather than a stored field, so getInstance() is called on every access.
     */
    private val FIREBASE_REMOTE_CONFIG get() = FirebaseRemoteConfig.getInstance()

    /**
     * getBoolean returns false when the key has no active value and no default value.
     */
    fun isFlagEnabled(key: String): Boolean {
        return FIREBASE_REMOTE_CONFIG.getBoolean(key)
    }

    /**
     * Returns an empty string when the key has no active value and no default value.
     */
    fun getString3(key: String): String {
        return FIREBASE_REMOTE_CONFIG.getString(key)
    }

    /**
     * Sets the default values and, when connected, fetches Remote Config values and activates them on success.
     *
     * @param remoteConfig
     * @param context
     * @return Completable that always completes, whether the fetch succeeds or not
     */
    @JvmStatic
    fun fetchRemoteConfig(
        remoteConfig: FirebaseRemoteConfig,
        context: Context
    ): Completable {
        // The Task from setDefaultsAsync is not awaited, and the defaults map is built at this
        // point, so FeatureFlags.isHappyMomentsEnabled() is read now.
        remoteConfig.setDefaultsAsync(defaults)

        // create defers the connectivity check and the fetch until subscription. subscribeOn(io)
        // runs that check off the caller's thread, and onErrorComplete turns any error into
        // completion.
        return Completable.create { emitter ->
            if (ConnectivityHelper.isConnected(context)) {
                // The 12000-second interval is 3 h 20 min, and a fetch within that window since
                // the last one is served from cache without a network request.
                remoteConfig.fetch(fetchIntervalSeconds)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Timber.tag("REMOTE_CONFIG").d("Fetch Succeeded")
                            // activate() is not awaited, so onComplete below may fire before the
                            // fetched values become active.
                            remoteConfig.activate()
                        } else {
                            Timber.tag("REMOTE_CONFIG").d("Fetch Failed ")
                        }
                        // Let flow continue even if it fails
                        emitter.onComplete()
                    }
            } else {
                // Don't fetch if there's no connection.
                emitter.onComplete()
            }
        }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
    }

    /**
     * getString3 returns this value as text, and the registered default is an empty string.
     */
    fun getUpdateRecommendationAlertVersion(): String = getString3("update_recommendation_alert_version")

    /**
     * A flag whose registered default is false.
     */
    fun isNavigationV2Enabled(): Boolean = isFlagEnabled("navigation_v2_enabled")
}
