/*
 * Builds Retrofit instances whose OkHttp client adds a set of app headers to every request and
 * reports unsuccessful responses as JSON events. createRetrofit calls createOkHttpClientBuilder,
 * which installs the optional logging interceptor, then the private HeaderInterceptor, then the
 * optional cache and cookie jar from the constructor. HeaderInterceptor reads the partner key,
 * auth token, app version and user agent on each request, so later requests pick up changed values
 * without a rebuild.
 */
package net.wellavik.framework.network.retrofit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import net.wellavik.framework.network.AppVersionProvider
import net.wellavik.framework.network.AuthTokenProvider
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.framework.network.PartnerKeys
import net.wellavik.framework.network.RetrofitFactory
import net.wellavik.framework.network.UserAgentProvider
import net.wellavik.launcher.commons.legacycode.managers.cookies.CookieProvider
import net.wellavik.libraries.lib_events.implementations.EventsStore
import net.wellavik.libraries.httpclient.client.toHttpCallSummary
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Concrete implementation of [RetrofitFactory] using OkHttp and Gson.
 */
class RetrofitClient(
    private val cookieManager: CookieProvider?,
    private val cache: Cache?,
    private val cookieName: String?,
    private val userAgentProvider: UserAgentProvider,
    private val loggingInterceptor: HttpLoggingInterceptor?,
    private val url: String,
    private val requestHeaders: Map<String, String>,
    private val connectionTypeProvider: ConnectionTypeProvider?,
    private val cookieJar: CookieJar? = null,
) : RetrofitFactory {

    /**
     * Each call constructs a fresh OkHttpClient and Retrofit from the constructor values, sharing
     * nothing with earlier calls.
     */
    override fun createRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.client(
            createOkHttpClientBuilder(
                cookieManager,
                cookieName,
                userAgentProvider,
                loggingInterceptor,
                requestHeaders,
                connectionTypeProvider,
            ).build(),
        )

        val gsonBuilder = GsonBuilder()
        // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names or
        // single-quoted strings, instead of throwing.
        gsonBuilder.setLenient()

        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        // Retrofit asks the call adapter factories in the order they were added, so coroutine
        // return types are matched here first and RxJava2 types fall through to the next factory.
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder.build()
    }

    /**
     * Returns the builder unbuilt so callers can add settings; cache and cookieJar come from the
     * constructor fields, not from these parameters.
     */
    fun createOkHttpClientBuilder(
        cookieManager: CookieProvider?,
        cookieName: String?,
        userAgentProvider: UserAgentProvider,
        loggingInterceptor: HttpLoggingInterceptor?,
        requestHeaders: Map<String, String>,
        connectionTypeProvider: ConnectionTypeProvider?,
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        // Writes may take up to 30 minutes, while connecting and each read are limited to 30
        // seconds.
        builder.writeTimeout(30, TimeUnit.MINUTES)
        // Because it is added before HeaderInterceptor, the logging interceptor sees the request
        // without the headers added there.
        loggingInterceptor?.let(builder::addInterceptor)
        builder.addInterceptor(
            HeaderInterceptor(
                cookieManager,
                cookieName,
                userAgentProvider,
                requestHeaders,
                connectionTypeProvider,
            ),
        )
        cache?.let(builder::cache)
        cookieJar?.let(builder::cookieJar)
        return builder
    }

    /**
     * Adds app headers to each outgoing request, then reports unsuccessful responses without
     * changing what is returned.
     */
    private class HeaderInterceptor(
        private val cookieManager: CookieProvider?,
        private val cookieName: String?,
        private val userAgentProvider: UserAgentProvider,
        private val requestHeaders: Map<String, String>,
        private val connectionTypeProvider: ConnectionTypeProvider?,
    ) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val requestBuilder = request.newBuilder()

            // addHeader appends rather than replaces, so a header of the same name already on the
            // request is kept and sent alongside this one.
            requestBuilder.addHeader("x-app-partner-key", PartnerKeys.partnerKey)

            val sessionCookie = cookieManager?.getCookieString(cookieName ?: "")

            // The session header is skipped when there is no cookie manager or when the lookup
            // gives null or an empty string.
            sessionCookie.takeIf { !it.isNullOrEmpty() }?.let {
                requestBuilder.addHeader("x-app-session-cookie", it)
            }

            // An empty user agent adds neither header; a non-empty one also displaces OkHttp's
            // default User-Agent, which OkHttp sets only when none is present.
            userAgentProvider.getUserAgent().takeIf { it.isNotEmpty() }?.let {
                requestBuilder.addHeader("x-app-user-agent", it)
                requestBuilder.addHeader("User-Agent", it)
            }

            requestBuilder.addHeader("Authorization", AuthTokenProvider.getAuthToken())
            requestBuilder.addHeader("Accept", "application/json")
            // A key missing from requestHeaders still sends the header with an empty value, as
            // does a null connectionTypeProvider on the connection-type line.
            requestBuilder.addHeader("x-app-users-android", requestHeaders["x-app-users-android"] ?: "")
            requestBuilder.addHeader("x-app-users-android-version", AppVersionProvider.getAppVersion())
            requestBuilder.addHeader("x-app-users-android-customer-user-id", requestHeaders["x-app-users-android-customer-user-id"] ?: "")
            requestBuilder.addHeader("x-app-connection-type", connectionTypeProvider?.getConnectionType() ?: "")
            requestBuilder.method(request.method, request.body)

            val response = chain.proceed(requestBuilder.build())
            // Any failure while summarising or posting is swallowed, so reporting cannot fail the
            // call, and the response is returned either way.
            try {
                val httpCallSummary = response.toHttpCallSummary()
                // Only summaries flagged unsuccessful are serialised to a JSON string and
                // published as a ConsumableEvent.
                if (!httpCallSummary.isSuccessful) {
                    val gson = Gson()
                    val httpCallSummaryJson = gson.toJsonTree(httpCallSummary).toString()
                    // postValue is used because intercept runs on whichever thread executes the
                    // call, not necessarily the main thread.
                    EventsStore.liveData.postValue(ConsumableEvent(httpCallSummaryJson))
                }
            } catch (_: Throwable) {
            }
            return response
        }
    }
}
