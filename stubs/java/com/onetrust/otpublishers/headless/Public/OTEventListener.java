/*
 * Stand-in for the OneTrust consent SDK's listener of its consent screens (the SDK is not served).
 * OTPublishersHeadlessSDK calls the banner events; the preference-centre and vendor-list events are
 * the other screens of the real SDK, which the stand-in does not show.
 */
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {
    public abstract void allSDKViewsDismissed(String sdkView);

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onHideBanner();

    public abstract void onHidePreferenceCenter();

    public abstract void onHideVendorList();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onPreferenceCenterPurposeConsentChanged(String purposeId, int value);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int value);

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onShowBanner();

    public abstract void onShowPreferenceCenter();

    public abstract void onShowVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int value);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int value);
}
