package net.wellavik.framework.network.retrofit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import net.wellavik.framework.network.AppConfig
import net.wellavik.framework.network.AppVersion
import net.wellavik.framework.network.AuthTokenProvider
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.framework.network.RetrofitFactory
import net.wellavik.framework.network.UserAgentProvider
import net.wellavik.framework.network.legacy_httpcallsummary.toHttpCallSummary
import net.wellavik.launcher.commons.legacycode.managers.cookies.CookieProvider
import net.wellavik.libraries.lib_events.implementations.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.o
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Concrete implementation of [RetrofitFactory] using OkHttp and Gson.
 */
class RetrofitClient(
    private val cookieManager: CookieProvider?,
    private val cache: o?,
    private val cookieName: String?,
    private val userAgentProvider: UserAgentProvider,
    private val loggingInterceptor: HttpLoggingInterceptor?,
    private val url: String,
    private val requestHeaders: Map<String, String>,
    private val connectionTypeProvider: ConnectionTypeProvider?,
) : RetrofitFactory {

    override fun createRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.g(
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
        gsonBuilder.e()

        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.d())
        return builder.build()
    }

    fun createOkHttpClientBuilder(
        cookieManager: CookieProvider?,
        cookieName: String?,
        userAgentProvider: UserAgentProvider,
        loggingInterceptor: HttpLoggingInterceptor?,
        requestHeaders: Map<String, String>,
        connectionTypeProvider: ConnectionTypeProvider?,
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.d(30, TimeUnit.SECONDS)
        builder.H(30, TimeUnit.SECONDS)
        builder.I(30, TimeUnit.MINUTES)
        builder.a(loggingInterceptor)
        builder.a(
            HeaderInterceptor(
                cookieManager,
                cookieName,
                userAgentProvider,
                requestHeaders,
                connectionTypeProvider,
            ),
        )
        cache?.let(builder::e)
        return builder
    }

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

            requestBuilder.a("x-app-partner-key", AppConfig.PARTNER_KEY)

            val sessionCookie = cookieManager?.getCookieString(cookieName ?: "")

            sessionCookie.takeIf { !it.isNullOrEmpty() }?.let {
                requestBuilder.a("x-app-session-cookie", it)
            }

            userAgentProvider.getUserAgent().takeIf { it.isNotEmpty() }?.let {
                requestBuilder.a("x-app-user-agent", it)
                requestBuilder.a("User-Agent", it)
            }

            requestBuilder.a("Authorization", AuthTokenProvider.token())
            requestBuilder.a("Accept", "application/json")
            requestBuilder.a("x-app-users-android", requestHeaders["x-app-users-android"] ?: "")
            requestBuilder.a("x-app-users-android-version", AppVersion.version())
            requestBuilder.a("x-app-users-android-customer-user-id", requestHeaders["x-app-users-android-customer-user-id"] ?: "")
            requestBuilder.a("x-app-connection-type", connectionTypeProvider?.getConnectionType() ?: "")
            requestBuilder.method(request.method(), request.body())

            val response = chain.proceed(requestBuilder.build())
            try {
                val httpCallSummary = response.toHttpCallSummary()
                if (!httpCallSummary.isSuccessful) {
                    val gson = Gson()
                    val httpCallSummaryJson = gson.t(httpCallSummary).toString()
                    EventsStore.liveData.postValue(ConsumableEvent(httpCallSummaryJson))
                }
            } catch (_: Throwable) {
            }
            return response
        }
    }
}
