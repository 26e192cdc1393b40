/*
 * Stand-in for the OneTrust consent SDK (com.onetrust.cmp:native-sdk is not served, and its CDN is
 * not reachable). It keeps the consent the user gives on this device: the banner is a dialog with
 * "Accept all" and "Reject all", the answer is stored in the app's preferences, and the consent script
 * for web views carries that answer. Only the members the app calls are here.
 */
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    static final String PREFERENCES = "OTConsentStandIn";
    static final String KEY_CONSENT = "consent";

    private final SharedPreferences preferences;
    private final List<OTEventListener> listeners = new ArrayList<>();
    private String domainId;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Loads the consent setup of a domain; here the setup is local, so it is ready at once. */
    public void initOTSDKData(String cdnLocation, String domainId, String language, Object params, OTCallback callback) {
        if (domainId == null || domainId.isEmpty()) {
            callback.onFailure(new OTResponse(400, "no domain id"));
            return;
        }
        // cdnLocation and params go unused and nothing is downloaded, where OneTrust's SDK fetches
        // the domain's setup from its CDN.
        this.domainId = domainId;
        callback.onSuccess(new OTResponse(200, "consent data ready for " + domainId + " (" + language + ")"));
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    /** True until the user has answered the banner. */
    public boolean shouldShowBanner() {
        return domainId != null && !preferences.contains(KEY_CONSENT);
    }

    public void showBannerUI(AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("We use cookies to run this app and to measure its use. Do you accept them?")
                .setCancelable(false)
                .setPositiveButton("Accept all", (dialog, which) -> answer(true))
                .setNegativeButton("Reject all", (dialog, which) -> answer(false))
                .show();
        for (OTEventListener listener : new ArrayList<>(listeners)) listener.onShowBanner();
    }

    private void answer(boolean accepted) {
        preferences.edit().putString(KEY_CONSENT, accepted ? "accepted" : "rejected").apply();
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            if (accepted) listener.onBannerClickedAcceptAll();
            else listener.onBannerClickedRejectAll();
            listener.onHideBanner();
            listener.allSDKViewsDismissed("banner");
        }
    }

    /** The script that hands the stored answer to a web page, or null before the user answered. */
    public String getOtConsentJSForWebView() {
        String consent = preferences.getString(KEY_CONSENT, null);
        if (consent == null) return null;
        return "(function(){window.appConsent={status:'" + consent + "'};"
                + "document.cookie='app_consent=" + consent + "; path=/';})();";
    }
}
