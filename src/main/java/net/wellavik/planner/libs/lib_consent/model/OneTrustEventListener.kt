/*
 * Base listener for OneTrust SDK events in which every callback only writes a debug log under one
 * tag. It is open so that callers can subclass it and override only the events they care about.
 * Overrides that call super keep the log line and add their own handling, as ConsentManagerImpl
 * does for its accept, reject and confirm events. The other events, such as show and hide, purpose
 * and vendor changes, and view dismissal, stay log-only unless a subclass overrides them.
 */
package net.wellavik.planner.libs.lib_consent.model

import android.util.Log
import com.onetrust.otpublishers.headless.Public.OTEventListener

open class OneTrustEventListener : OTEventListener() {
    override fun allSDKViewsDismissed(sdkView: String?) {
        Log.d("OneTrustPlanner", "allSDKViewsDismissed $sdkView")
    }

    override fun onBannerClickedAcceptAll() {
        Log.d("OneTrustPlanner", "onBannerClickedAcceptAll")
    }

    override fun onBannerClickedRejectAll() {
        Log.d("OneTrustPlanner", "onBannerClickedRejectAll")
    }

    override fun onHideBanner() {
        Log.d("OneTrustPlanner", "onHideBanner")
    }

    override fun onHidePreferenceCenter() {
        Log.d("OneTrustPlanner", "onHidePreferenceCenter")
    }

    override fun onHideVendorList() {
        Log.d("OneTrustPlanner", "onHideVendorList")
    }

    override fun onPreferenceCenterAcceptAll() {
        Log.d("OneTrustPlanner", "onPreferenceCenterAcceptAll")
    }

    override fun onPreferenceCenterConfirmChoices() {
        Log.d("OneTrustPlanner", "onPreferenceCenterConfirmChoices")
    }

    /**
     * The purpose id and integer value from the SDK are logged as received, without being
     * interpreted.
     */
    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, value: Int) {
        Log.d("OneTrustPlanner", "onPreferenceCenterPurposeConsentChanged: $purposeId, $value")
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        purposeId: String?,
        value: Int
    ) {
        Log.d(
            "OneTrustPlanner",
            "onPreferenceCenterPurposeLegitimateInterestChanged: $purposeId, $value"
        )
    }

    override fun onPreferenceCenterRejectAll() {
        Log.d("OneTrustPlanner", "onPreferenceCenterRejectAll")
    }

    override fun onShowBanner() {
        Log.d("OneTrustPlanner", "onShowBanner")
    }

    override fun onShowPreferenceCenter() {
        Log.d("OneTrustPlanner", "onShowPreferenceCenter")
    }

    override fun onShowVendorList() {
        Log.d("OneTrustPlanner", "onShowVendorList")
    }

    override fun onVendorConfirmChoices() {
        Log.d("OneTrustPlanner", "onVendorConfirmChoices")
    }

    /**
     * Vendor id and value are logged as is, and null ids print as "null".
     */
    override fun onVendorListVendorConsentChanged(vendorId: String?, value: Int) {
        Log.d("OneTrustPlanner", "onVendorListVendorConsentChanged: $vendorId, $value")
    }

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, value: Int) {
        Log.d("OneTrustPlanner", "onVendorListVendorLegitimateInterestChanged: $vendorId, $value")
    }
}
