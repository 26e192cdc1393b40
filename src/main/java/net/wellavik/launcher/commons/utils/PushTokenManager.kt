/*
 * Takes a push token and registers it only if it matches the current instance ID token of the push
 * notification FirebaseApp. handleToken looks up that app and asks for its instance ID
 * asynchronously, and PushTokenCallback compares the two tokens. On a match, the token is saved to
 * default preferences, sent to the server with the version name and Android ID, stored in
 * UserSession and passed to AppsFlyer. configure must run before a matching token arrives, and
 * PushFirebaseInitializer.initialize must run before handleToken.
 */
package net.wellavik.launcher.commons.utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.preference.PreferenceManager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import net.wellavik.launcher.commons.legacycode.api.DataService
import net.wellavik.launcher.commons.legacycode.api.models.Device
import net.wellavik.launcher.commons.legacycode.api.models.Result
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber

object PushTokenManager {

    /**
     * Both are set by configure and read in registerDeviceWithServer. Reading them before
     * configure throws UninitializedPropertyAccessException, and by then the token is already
     * saved in preferences.
     */
    private lateinit var versionName: String
    private lateinit var dataService: DataService

    internal class PushTokenCallback(
        private val token: String,
        private val context: Context,
    ) : OnCompleteListener<InstanceIdResult> {
        override fun onComplete(task: Task<InstanceIdResult>) {
            if (task.isSuccessful) {
                // Get new Instance ID token
                val pushFirebaseInstanceToken = task.result?.token

                // A null result gives a null token, which never equals token, so the token is
                // dropped like any token issued for another Firebase app.
                if (token == pushFirebaseInstanceToken) {
                    Timber.tag("DEVICE_TOKEN").d("Received token is from the Push Notification Firebase project: %s", token)

                    handleValidToken(context = context, token = token)
                } else {
                    Timber.tag("DEVICE_TOKEN").d("Received token isn't from the Push Notification Firebase project. Don't do anything with it")
                }
            } else {
                Timber.tag("DEVICE_TOKEN").e(task.exception, "getInstanceId failed")
            }
        }
    }

    internal class DeviceRegistrationCallback : Callback<Result<Device>> {
        /**
         * Only logs; neither outcome changes stored state or starts another request.
         */
        override fun success(deviceResult: Result<Device>?, response: Response?) {
            Timber.tag("DEVICE_TOKEN").d("registerDevice success")
        }

        override fun failure(retrofitError: RetrofitError?) {
            retrofitError?.let { Timber.tag("DEVICE_TOKEN").e(retrofitError, "RegisterDevice failure") }
        }
    }

    fun configure(dataService: DataService, versionName : String) {
        this.dataService = dataService
        this.versionName = versionName
    }

    /**
     * Any status other than SUCCESS, including update-required or disabled, returns false.
     */
    fun isPlayServicesAvailable(context:Context) = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    fun handleToken(context: Context, token: String) {
        Timber.tag("DEVICE_TOKEN").d("handleToken: %s", token)

        fetchFirebaseToken(context = context, token = token)
    }

    private fun fetchFirebaseToken(context:Context, token:String){
        FirebaseApp.getInstance(PushFirebaseInitializer.getTag())?.let { pushNotificationsFirebaseApp ->
            val instanceId = FirebaseInstanceId.getInstance(pushNotificationsFirebaseApp)

            instanceId.instanceId.addOnCompleteListener(PushTokenCallback(token, context))
        } ?: run {
            Timber.tag("DEVICE_TOKEN").d("PushNotificationsFirebaseApp is null")
        }
    }

    private fun handleValidToken(context:Context, token:String){
        Timber.tag("DEVICE_TOKEN").d("handleValidToken: %s", token)

        // Store token in the default shared preferences
        val editor: SharedPreferences.Editor = PreferenceManager.getDefaultSharedPreferences(context).edit()

        // apply writes asynchronously, so registration below starts without waiting for the write.
        editor.putString("sharedPreferencesToken", token).apply()

        registerDeviceWithServer(context, token)
    }

    private fun registerDeviceWithServer(context: Context, token: String) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The request completes through the callback, while the session and AppsFlyer updates
        // below happen right away, whatever the server answers.
        dataService.registerDevice(token, versionName, androidId, DeviceRegistrationCallback())
        UserSession.instance.setDeviceToken(token)

        // Update the one in Appsflyer
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }
}
