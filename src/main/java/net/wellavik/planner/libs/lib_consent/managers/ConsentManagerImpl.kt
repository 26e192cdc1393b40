/*
 * Wraps the OneTrust headless SDK so the app can show the consent banner and keep the latest
 * consent JavaScript for web views. initialize must run first, because it creates the SDK object
 * that every other method uses. After that, showBanner and shouldShowBanner forward to the SDK.
 * Whenever SDK data loads or the user settles a choice, the SDK's current consent script is pushed
 * into a BehaviorSubject. Subscribers then always receive the most recent script when they
 * subscribe.
 */
package net.wellavik.planner.libs.lib_consent.managers

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import io.reactivex.subjects.BehaviorSubject
import net.wellavik.planner.libs.lib_consent.model.OneTrustEventListener
import timber.log.Timber

class ConsentManagerImpl(
    val cdnLocation: String,
    val domainId: String,
    val language: String
) : ConsentManager {
    /**
     * Set only in initialize. Reaching it from showBanner or shouldShowBanner before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var otPublishersHeadlessSDK: OTPublishersHeadlessSDK

    /**
     * A single subject per manager instance. Because it is a BehaviorSubject, new subscribers get
     * the seeded default until a script is published, and after that they get the latest script.
     */
    private val jsSubjectLazy: BehaviorSubject<String> by lazy { BehaviorSubject.createDefault("") }

    override fun showBanner(
        activity: AppCompatActivity
    ) {
        Timber.tag("OneTrustPlanner").d("Show contest screen")

        // A new listener is registered on each call. Events that end a decision republish the
        // script; the other callbacks only log through the base class.
        otPublishersHeadlessSDK.addEventListener(object : OneTrustEventListener() {
            // Accept-all, reject-all and confirm-choices events republish.
            override fun onBannerClickedAcceptAll() {
                super.onBannerClickedAcceptAll()
                publishConsentJs()
            }

            override fun onBannerClickedRejectAll() {
                super.onBannerClickedRejectAll()
                publishConsentJs()
            }

            override fun onPreferenceCenterRejectAll() {
                super.onPreferenceCenterRejectAll()
                publishConsentJs()
            }

            override fun onPreferenceCenterAcceptAll() {
                super.onPreferenceCenterAcceptAll()
                publishConsentJs()
            }

            override fun onPreferenceCenterConfirmChoices() {
                super.onPreferenceCenterConfirmChoices()
                publishConsentJs()
            }

            override fun onVendorConfirmChoices() {
                super.onVendorConfirmChoices()
                publishConsentJs()
            }
        })

        // The listener is attached before the banner appears so that the first click is caught.
        otPublishersHeadlessSDK.showBannerUI(activity)
    }

    override fun initialize(context: Context) {
        // Reuses the existing SDK object if initialize runs again, and only reloads its data.
        if (!this::otPublishersHeadlessSDK.isInitialized) otPublishersHeadlessSDK =
            OTPublishersHeadlessSDK(context)

        otPublishersHeadlessSDK.initOTSDKData(cdnLocation, domainId, language, null, object : OTCallback {
            override fun onFailure(otErrorResponse: OTResponse) {
                Timber.tag("OneTrustPlanner").d("initOTSDKData onFailure: $otErrorResponse")
            }

            override fun onSuccess(otSuccessResponse: OTResponse) {
                Timber.tag("OneTrustPlanner").d("initOTSDKData onSuccess: status = " + otSuccessResponse + ".responseCode")
                // Once data loads, the current script is published even if the banner is never
                // shown. On failure, only a log line is written.
                publishConsentJs()
            }
        })
    }

    /**
     * Asks the SDK directly, so the answer reflects data loaded by initialize.
     */
    override fun shouldShowBanner(): Boolean = otPublishersHeadlessSDK.shouldShowBanner()

    private fun publishConsentJs() {
        // When the SDK has no script, nothing is emitted and subscribers keep the previous value.
        otPublishersHeadlessSDK.otConsentJSForWebView?.let {
            Timber.tag("OneTrustPlanner").d("Setting new javascriptForWebView: $it")
            consentJsSubject().onNext(it)
        } ?: kotlin.run {
            Timber.tag("OneTrustPlanner").d("Don't setting new javascriptForWebView because otPublishersHeadlessSDK.otConsentJSForWebView is null")
        }
    }

    override fun consentJsSubject(): BehaviorSubject<String> = jsSubjectLazy
}
