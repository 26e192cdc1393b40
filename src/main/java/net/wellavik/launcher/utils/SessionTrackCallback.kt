/*
 * Receives the outcome of trackAppSession from Retrofit and only logs it under the
 * LauncherUsersAndroid tag. Success ignores the returned Device result, failure logs the
 * RetrofitError, and nothing retries.
 */
package net.wellavik.launcher.utils

import net.wellavik.launcher.commons.legacycode.api.models.Device
import net.wellavik.launcher.commons.legacycode.api.models.Result
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber

class SessionTrackCallback : Callback<Result<Device>> {

    override fun success(deviceResult: Result<Device>, response: Response) {
        Timber.tag("LauncherUsersAndroid").i("trackAppSession success")
    }

    override fun failure(error: RetrofitError) {
        Timber.tag("LauncherUsersAndroid").e(error, "trackAppSession failure")
    }
}
