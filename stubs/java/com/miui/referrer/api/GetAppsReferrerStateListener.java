// Stand-in for the listener of Xiaomi's GetApps install-referrer library (not served). The AppsFlyer SDK
// names it in a class that the JVM's verifier loads at init (Android's runtime does not); the SDK looks the
// library's client up by name first and, as on any device without it, finds none and skips it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
