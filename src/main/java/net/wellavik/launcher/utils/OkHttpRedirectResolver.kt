/*
 * Implements RedirectResolver with an asynchronous HEAD request that has redirects turned off. It
 * reports an absolute Location header through onLocation. A build error, network failure, status
 * of 400 or above, or missing or empty Location goes to onError. Both callbacks run on OkHttp's
 * background thread.
 */
package net.wellavik.launcher.utils

import android.content.Context
import com.squareup.okhttp.Callback
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import java.io.IOException
import java.net.URL
import net.wellavik.launcher.environment.providers.DeviceInfo

class OkHttpRedirectResolver(
    private val context: Context
) : RedirectResolver {

    override fun resolveRedirect(
        url: URL,
        onLocation: (URL) -> Unit,
        onError: () -> Unit
    ) {
        try {
            val client = OkHttpClient()
            // Without following, the 3xx response itself, with its Location header, reaches
            // RedirectCallback.
            client.setFollowRedirects(false)
            val request = Request.Builder()
                .url(url.toString())
                .header("x-app-users-android", DeviceInfo.getAppVersionName(context))
                .head()
                .build()
            client.newCall(request).enqueue(RedirectCallback(onError, onLocation))
        } catch (t: Throwable) {
            onError()
        }
    }

    class RedirectCallback(
        private val onError: () -> Unit,
        private val onLocation: (URL) -> Unit
    ) : Callback {

        override fun onFailure(request: Request, e: IOException) {
            onError()
        }

        override fun onResponse(response: Response) {
            if (response.code() < 400) {
                // A relative Location is prefixed with the web base URL. A reply with no Location,
                // such as a plain 200, ends in onError.
                val location = WebUrlResolver.ensureAbsoluteUrl(response.header("Location"))
                if (location != null) {
                    if (location.isNotEmpty()) {
                        onLocation(URL(location))
                    } else {
                        onError()
                    }
                } else {
                    onError()
                }
            } else {
                onError()
            }
        }
    }
}
