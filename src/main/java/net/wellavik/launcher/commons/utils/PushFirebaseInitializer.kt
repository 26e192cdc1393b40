/*
 * Registers a secondary FirebaseApp for push notifications, named by TAG and configured with the
 * key and app id from KaluesProvider. PushTokenManager later looks the app up by the same name
 * through getTag.
 */
package net.wellavik.launcher.commons.utils

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.wellavik.planner.cpp.KaluesProvider
import timber.log.Timber

object PushFirebaseInitializer {
    private val TAG = "[PUSH_NOTIFICATIONS]"
    fun getTag() =  TAG

    fun initialize(context: Context) {
        Timber.tag("DEVICE_TOKEN").d("Initializing new Firebase custom app for Push Notifications...")
        initFirebaseApp(context)
    }

    private fun initFirebaseApp(context: Context) {
        val apiKey = KaluesProvider.getFirebaseApiKey()
        val appId = KaluesProvider.getFirebaseAppId()

        val options = FirebaseOptions.Builder()
            .setApiKey(apiKey)
            .setApplicationId(appId)
            .build()

        // Call this once per process, because Firebase rejects a second app under the same name.
        FirebaseApp.initializeApp(context, options, TAG)
    }

}
