/*
 * Holds a lazily built Retrofit WebService and resolves links with HEAD requests that do not
 * follow redirects, reading the Location header. resolveAndOpen works asynchronously. Excluded
 * paths, failed requests and error statuses open directly with the mobile domain swapped for the
 * web domain. Other replies go to onHandleHeadUrl on the UI thread. resolveRedirectUrl does the
 * lookup synchronously. initialize must run before any WebService request, since the interceptor
 * reads appContext.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.google.gson.FieldNamingStrategy
import com.google.gson.GsonBuilder
import com.squareup.okhttp.Callback
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import java.io.IOException
import java.lang.reflect.Field
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import net.wellavik.framework.network.ApiVersionProvider
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.framework.network.WebService
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.cookies.WebCookieHelper
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.launcher.environment.providers.DeviceInfo
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import retrofit.RequestInterceptor
import retrofit.RestAdapter
import retrofit.client.OkClient
import retrofit.converter.GsonConverter
import timber.log.Timber
import uy.com.casamiento.launcher.R

object WebUrlResolver: ConnectionTypeProvider {

    /**
     * Read by the request interceptor, so a request sent before initialize throws.
     */
    lateinit var appContext: Context

    private var webService: WebService? = null
    /**
     * Reused on every rebuild of the service; its timeouts are set again each time.
     */
    private val httpClient = OkHttpClient()

    fun resetSession(value: Boolean, sharedEvents: EventStreams) {
        // The next getWebService call builds a fresh adapter, which reads the base URL again.
        webService = null
        val event = ConsumableEvent(value)
        sharedEvents.navigationEvents.postValue(event)
    }

    fun resolveAndOpen(
        activity: Activity,
        urlString: String,
        onHandleHeadUrl: (String?) -> Unit,
        startActionView: (Uri) -> Unit
    ) {
        try {
            val validUrl: String? = ensureAbsoluteUrl(urlString)
            // toUrl throws for a null or malformed URL, and the catch below swallows that and any
            // other error, so nothing opens.
            if (!isExcludedUrl(activity, DisplayUtils.toUrl(validUrl))) {
                val okHttpClient = OkHttpClient()
                okHttpClient.setFollowRedirects(false)

                val request: Request = Request.Builder()
                    .url(validUrl)
                    .header("x-app-users-android", DeviceInfo.getAppVersionName(activity))
                    .head()
                    .build()

                okHttpClient.newCall(request).enqueue(
                    HeadRequestCallback(
                        validUrl = validUrl,
                        activity = activity,
                        startActionView = startActionView,
                        onHandleHeadUrl = onHandleHeadUrl,
                        originalUrl = urlString
                    )
                )
            } else if (validUrl != null) {
                // Excluded URLs skip the HEAD request and open at once, with the mobile domain
                // replaced by the web domain.
                val picturePath = validUrl.replace(
                    UrlProvider.getMobileDomain(),
                    UrlProvider.getWebDomain()
                )
                startActionView(Uri.parse(picturePath))
            }
        } catch (e: Throwable) {
            // Silent
        }
    }

    fun getWebService(): WebService? {
        if (webService == null) {
            // Runs on every request, so cookie, user agent and connection type are read fresh each
            // time, not when the service is built.
            val myInterceptor = object : RequestInterceptor {
                override fun intercept(request: RequestInterceptor.RequestFacade) {
                    val domain = UrlProvider.getWebDomain()
                    request.addHeader("User-Agent", UserSession.instance.user.userAgent)
                    request.addHeader("Cookie", WebCookieHelper.getCookieString(domain))
                    request.addHeader("x-app-users-android", DeviceInfo.getAppVersionName(appContext))
                    request.addHeader("x-app-users-android-version", ApiVersionProvider.getApiVersion())
                    request.addHeader("x-app-users-android-customer-user-id", DeviceInfo.getAndroidId(appContext))
                    request.addHeader("x-app-connection-type", getConnectionType())
                }
            }

            val gson = GsonBuilder().apply {
                setFieldNamingStrategy(object : FieldNamingStrategy {
                    override fun translateName(f: Field): String {
                        // Drops the first character of the field name and lowercases the second,
                        // e.g. mErrorCode maps to errorCode. Every field name needs at least two
                        // characters.
                        return f.name.substring(1, 2).lowercase(Locale.getDefault()) + f.name.substring(2)
                    }
                })
            }.create()

            httpClient.run {
                // Five-minute limits apply to every call made through the service.
                setConnectTimeout(5, TimeUnit.MINUTES)
                setReadTimeout(5, TimeUnit.MINUTES)
                setWriteTimeout(5, TimeUnit.MINUTES)
            }
            val restAdapter = RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setClient(OkClient(httpClient))
                .setEndpoint(UrlProvider.getWebBaseUrl())
                .setRequestInterceptor(myInterceptor)
                .setConverter(GsonConverter(gson))
                .build()

            webService = restAdapter.create(WebService::class.java)
        }

        return webService
    }

    fun toUrl(url: String?): URL = URL(url)

    class HeadRequestCallback(
        private val validUrl: String?,
        private val activity: Activity,
        private val startActionView: (Uri) -> Unit,
        private val onHandleHeadUrl: (String?) -> Unit,
        private val originalUrl: String
    ) : Callback {

        // Runs on OkHttp's thread and opens the web-domain form of the URL, as the exclusion path
        // does.
        override fun onFailure(request: Request, e: IOException) {
            if (validUrl != null) {
                val picturePath = validUrl.replace(
                    UrlProvider.getMobileDomain(),
                    UrlProvider.getWebDomain()
                )
                startActionView(Uri.parse(picturePath))
            }
        }

        override fun onResponse(response: Response) {
            // Any status below 400, including 2xx, goes to onHandleHeadUrl, and only that path
            // moves to the UI thread.
            if (response.code() < 400) {
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        val headUrl = ensureAbsoluteUrl(response.header("Location"))
                        if (headUrl != null && headUrl.isNotEmpty()) {
                            onHandleHeadUrl(headUrl)
                        } else {
                            // Sin cabecera Location: usamos la URL de la petición realizada.
                            onHandleHeadUrl(ensureAbsoluteUrl(response.request().urlString()))
                        }
                    }
                })
            } else {
                val validUrl = ensureAbsoluteUrl(originalUrl)
                if (validUrl != null) {
                    val picturePath = validUrl.replace(
                        UrlProvider.getMobileDomain(),
                        UrlProvider.getWebDomain()
                    )
                    startActionView(Uri.parse(picturePath))
                }
            }
        }
    }

    /**
     * Any value without "://" is appended as-is to the web base URL, with no slash handling. Null
     * and empty values pass through unchanged.
     */
    fun ensureAbsoluteUrl(url: String?): String? {
        if (!url.isNullOrEmpty() && !url.contains("://")) {
            return UrlProvider.getWebBaseUrl() + url
        }
        return url
    }

    fun initialize(context: Context) {
        appContext = context
    }

    override fun getConnectionType(): String {
        return super.getConnectionType()
    }

    fun isExcludedUrl(context: Context, url: URL): Boolean {
        // matches needs the pattern to cover the whole path; the host and query are not tested.
        val pattern = Pattern.compile(context.getString(R.string.pattern_exclusion))
        val m = pattern.matcher(url.path)
        return m.matches()
    }

    fun resolveRedirectUrl(context: Context, url: String?): String? {
        try {
            val resolvedUrl = ensureAbsoluteUrl(url)
            // A null url short-circuits before toUrl and ends with an empty string.
            if (url != null && !isExcludedUrl(context, DisplayUtils.toUrl(resolvedUrl))) {
                val okHttpClient = OkHttpClient()
                okHttpClient.setFollowRedirects(false)

                val request: Request = Request.Builder()
                    .url(resolvedUrl)
                    .header("x-app-users-android", DeviceInfo.getAppVersionName(context))
                    .header("x-app-users-android-version", ApiVersionProvider.getApiVersion())
                    .header("x-app-users-android-customer-user-id", DeviceInfo.getAndroidId(context))
                    .header("x-app-connection-type", getConnectionType())
                    .head()
                    .build()

                // execute blocks until the reply arrives, so this method must run off the main
                // thread.
                val response = okHttpClient.newCall(request).execute()
                // Any status is accepted. A reply without Location returns null, while exclusions,
                // null input and errors return an empty string.
                if (response != null) {
                    val headUrl = response.header("Location")
                    val finalUrl = ensureAbsoluteUrl(headUrl)
                    return finalUrl
                }
            }
        } catch (e: Exception) {
            Timber.tag("LogUsersAndroid").d("Exception resolving URL")
        }

        return ""
    }

    /**
     * Hosts without a web view are skipped; the others get a user agent built from the current
     * connection type.
     */
    fun applyConnectionType(items: List<WebPageHost>) {
        for (mWebPage in items) {
            val webView = mWebPage.webView
            if (webView != null) {
                WebViewConfigurator.applyUserAgent(webView, getConnectionType())
            }
        }
    }
}
