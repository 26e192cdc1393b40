/*
 * Builds and shows an AlertDialog for viewing and overriding the app's backend hosts and feature
 * flags, then saves the result to SharedPreferences. show inflates the layout and fills it: the
 * version field, the subdomain fields with the first label of each host from UrlProvider, the
 * domain field with the full domain, and each switch with its current FeatureFlags value. Pressing
 * save reads every field into a DebugSettings snapshot, which savePreferences writes in one editor
 * batch. The shown flag stops a second dialog from stacking on an open one.
 */
package net.wellavik.planner.features.debug_options

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.example.feature_debug_options.R
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.environment.providers.UrlProvider

internal class DebugOptionsDialog(
    private val debuggable: Boolean,
    private val sharedPreferences: SharedPreferences,
    private val appVersion: String,
) {
    /**
     * This is true from just before builder.show() until the dialog is dismissed or cancelled.
     * While it is true, show returns at once, so repeated shakes open at most one dialog.
     */
    private var shown = false

    /**
     * Holds a snapshot of every editable field, taken when save is pressed. The subdomain fields
     * hold only a first label, and savePreferences joins each one with domainName.
     */
    class DebugSettings(
        val domainName: String,
        val subdomainApi: String,
        val subdomainApiBp: String,
        val subdomainWeb: String,
        val subdomainMobile: String,
        val onboardingOptionalDate: Boolean,
        val nativeHsc: Boolean,
        val nativeCatalogBasic: Boolean,
        val nativeCatalogSpotlights: Boolean,
        val nativeChecklist: Boolean,
        val nativeGuestlist: Boolean,
        val nativeGuestlistRsvp: Boolean,
        val nativeInbox: Boolean,
        val trackNative: Boolean,
        val trackAnalytics: Boolean,
        val reviewsLayer: Boolean,
        val showPostSignupLayer: Boolean,
        val newReviewPrompt: Boolean,
        val navigationV2: Boolean,
    )

    /**
     * Does nothing in a build that isn't debuggable, or while a dialog from this instance is
     * already showing. showRestartToast only controls the toast shown after saving.
     */
    fun show(
        context: Context,
        layoutInflater: LayoutInflater,
        showRestartToast: Boolean,
    ) {
        if (!debuggable || shown) return
        val builder =
            AlertDialog.Builder(context).apply {
                setTitle("Info")
            }
        val webDomain = UrlProvider.getWebDomain()
        val mobileDomain = UrlProvider.getMobileDomain()
        val view = layoutInflater.inflate(R.layout.dialog_debug_options, null)

        /**
         * The version field shows whatever appVersion string the controller passed in.
         */
        view.findViewById<EditText>(R.id.app_version).setText(appVersion)
        // Each subdomain field shows the first label of the configured host
        val apiDomain = view.findViewById<EditText>(R.id.subdomain_api)
        /**
         * The host is split on literal dots and trailing empty pieces are dropped before index 0
         * is taken. For example, "api.example.com" becomes [api, example, com] and the field shows
         * "api".
         */
        apiDomain.setText(UrlProvider.getApiDomain().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
        val apiBpDomain = view.findViewById<EditText>(R.id.subdomain_api_bp)
        apiBpDomain.setText(UrlProvider.getBpApiDomain().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
        val webDomainEditText = view.findViewById<EditText>(R.id.subdomain_web)
        webDomainEditText.setText(webDomain.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
        val mobileDomainEditText = view.findViewById<EditText>(R.id.subdomain_mobile)
        mobileDomainEditText.setText(mobileDomain.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
        val domain = view.findViewById<EditText>(R.id.domain_name)
        /**
         * Unlike the subdomain fields, the domain field shows the whole value, because
         * savePreferences appends it after each subdomain.
         */
        domain.setText(UrlProvider.getDomain())

        val onboardingOptionalDate = view.findViewById<SwitchCompat>(R.id.onboarding_optional_date)
        /**
         * Each switch starts at the flag's current FeatureFlags value, so saving without changes
         * writes the same booleans back.
         */
        onboardingOptionalDate.isChecked = FeatureFlags.isOnboardingOptionalDateEnabled()
        val nativeHsc = view.findViewById<SwitchCompat>(R.id.native_hsc)
        nativeHsc.isChecked = FeatureFlags.isNativeHscEnabled()
        val nativeCatalogBasic = view.findViewById<SwitchCompat>(R.id.native_catalog_basic)
        nativeCatalogBasic.isChecked = FeatureFlags.isNativeCatalogBasicEnabled()
        val nativeCatalogSpotlights = view.findViewById<SwitchCompat>(R.id.native_catalog_spotlights)
        nativeCatalogSpotlights.isChecked = FeatureFlags.isNativeCatalogSpotlightsEnabled()
        val nativeChecklist = view.findViewById<SwitchCompat>(R.id.native_checklist)
        nativeChecklist.isChecked = FeatureFlags.isNativeChecklistEnabled()
        val nativeGuestlist = view.findViewById<SwitchCompat>(R.id.native_guestlist)
        nativeGuestlist.isChecked = FeatureFlags.isNativeGuestlistEnabled()
        val nativeGuestlistRsvp = view.findViewById<SwitchCompat>(R.id.native_guestlist_rsvp)
        nativeGuestlistRsvp.isChecked = FeatureFlags.isNativeGuestlistRsvpEnabled()
        val nativeInbox = view.findViewById<SwitchCompat>(R.id.native_inbox)
        nativeInbox.isChecked = FeatureFlags.isNativeInboxEnabled()
        val trackNative = view.findViewById<SwitchCompat>(R.id.track_native)
        trackNative.isChecked = FeatureFlags.isTrackNativeEnabled()
        val trackAnalytics = view.findViewById<SwitchCompat>(R.id.track_analytics)
        trackAnalytics.isChecked = FeatureFlags.isTrackAnalyticsEnabled()
        val reviewsLayer = view.findViewById<SwitchCompat>(R.id.reviews_layer)
        /**
         * flagsWrapper is just another reference to the FeatureFlags object, so reading through it
         * behaves the same as the direct calls around it.
         */
        val flagsWrapper = FeatureFlags
        reviewsLayer.isChecked = flagsWrapper.isReviewsLayerEnabled()
        val showPostSignupLayer = view.findViewById<SwitchCompat>(R.id.show_post_signup_layer)
        showPostSignupLayer.isChecked = FeatureFlags.isShowPostSignupLayerEnabled()
        val newReviewPrompt = view.findViewById<SwitchCompat>(R.id.new_review_prompt)
        newReviewPrompt.isChecked = FeatureFlags.isNewReviewPromptEnabled()
        val navigationV2 = view.findViewById<SwitchCompat>(R.id.navigation_v2)
        navigationV2.isChecked = flagsWrapper.isNavigationV2Enabled()
        builder.setView(view)
        /**
         * Field values are read when the button is pressed, not when the dialog is built, so the
         * edits made in the dialog are what get saved.
         */
        builder.setPositiveButton(context.getString(R.string.debug_options_save)) { dialog, _ ->
            savePreferences(
                DebugSettings(
                    domainName = domain.text.toString(),
                    subdomainApi = apiDomain.text.toString(),
                    subdomainApiBp = apiBpDomain.text.toString(),
                    subdomainWeb = webDomainEditText.text.toString(),
                    subdomainMobile = mobileDomainEditText.text.toString(),
                    onboardingOptionalDate = onboardingOptionalDate.isChecked,
                    nativeHsc = nativeHsc.isChecked,
                    nativeCatalogBasic = nativeCatalogBasic.isChecked,
                    nativeCatalogSpotlights = nativeCatalogSpotlights.isChecked,
                    nativeChecklist = nativeChecklist.isChecked,
                    nativeGuestlist = nativeGuestlist.isChecked,
                    nativeGuestlistRsvp = nativeGuestlistRsvp.isChecked,
                    nativeInbox = nativeInbox.isChecked,
                    trackNative = trackNative.isChecked,
                    trackAnalytics = trackAnalytics.isChecked,
                    reviewsLayer = reviewsLayer.isChecked,
                    showPostSignupLayer = showPostSignupLayer.isChecked,
                    newReviewPrompt = newReviewPrompt.isChecked,
                    navigationV2 = navigationV2.isChecked,
                ),
            )
            dialog.dismiss()
            // The reminder toast appears only when showRestartToast is false. The saved values go
            // to preferences, but nothing here applies them to the running app.
            if (!showRestartToast) Toast.makeText(context, "Close the app and reopen", Toast.LENGTH_LONG).show()
        }

        /**
         * Both dismiss and cancel clear shown, so the next call to show can open the dialog again.
         * Without this reset, the dialog would never reappear for this instance.
         */
        builder.setOnDismissListener {
            shown = false
        }

        builder.setOnCancelListener {
            shown = false
        }
        /**
         * shown is set before builder.show(), so a shake that arrives while the dialog is
         * appearing is rejected by the guard above.
         */
        shown = true
        builder.show()
    }

    /**
     * Writes all values in one editor and applies them asynchronously. Each host is rebuilt as its
     * subdomain, a dot and domainName. For example, subdomainApi "api" with domainName
     * "example.com" stores "api.example.com" under App$DomainApi, while App$Domain holds the
     * domain alone.
     */
    private fun savePreferences(settings: DebugSettings) {
        sharedPreferences.edit().putString("App\$Domain", settings.domainName)
            .putString("App\$DomainApi", "${settings.subdomainApi}.${settings.domainName}")
            .putString(
                "App\$DomainApiBp",
                "${settings.subdomainApiBp}.${settings.domainName}",
            )
            .putString("App\$DomainWeb", "${settings.subdomainWeb}.${settings.domainName}")
            .putString("App\$DomainMobile", "${settings.subdomainMobile}.${settings.domainName}")
            .putBoolean("PREF_ONBOARDING_OPTIONAL_DATE", settings.onboardingOptionalDate)
            .putBoolean("PREF_NATIVE_HSC", settings.nativeHsc)
            .putBoolean("PREF_NATIVE_CATALOG_BASIC", settings.nativeCatalogBasic)
            .putBoolean("PREF_NATIVE_CATALOG_SPOTLIGHTS", settings.nativeCatalogSpotlights)
            .putBoolean("PREF_NATIVE_CHECKLIST", settings.nativeChecklist)
            .putBoolean("PREF_NATIVE_GUESTLIST", settings.nativeGuestlist)
            .putBoolean("PREF_NATIVE_GUESTLIST_RSVP", settings.nativeGuestlistRsvp)
            .putBoolean("PREF_NATIVE_INBOX", settings.nativeInbox)
            .putBoolean("PREF_TRACK_NATIVE", settings.trackNative)
            .putBoolean("PREF_TRACK_ANALYTICS", settings.trackAnalytics)
            .putBoolean("PREF_REVIEWS_LAYER", settings.reviewsLayer)
            .putBoolean("PREF_SHOW_POST_SIGNUP_LAYER", settings.showPostSignupLayer)
            .putBoolean("PREF_IS_NEW_REVIEW_PROMPT", settings.newReviewPrompt)
            .putBoolean("PREF_NAVIGATION_V2", settings.navigationV2)
            .apply()
    }
}
