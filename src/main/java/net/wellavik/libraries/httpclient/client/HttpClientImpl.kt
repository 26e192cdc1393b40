/*
 * Builds Retrofit services whose OkHttp clients add stored and computed headers to each request
 * and report every response to a summary listener. Each createService call builds a new OkHttp
 * client, so loggingEnabled and the cookie jar count only for services created after they are set.
 * Headers, dynamic headers and the listener are read on each request, so they reach existing
 * services too.
 */
package net.wellavik.libraries.httpclient.client

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.CookieJar
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class HttpClientImpl(private val cookieJar: CookieJar? = null): HttpClient {
    private var loggingEnabled: Boolean = false
    private var listener: SummaryListener? = null
    private val headers: MutableMap<String, HttpHeader> by lazy { mutableMapOf() }
    private var dynamicHeaders: List<() -> HttpHeader?>? = null

    override fun setListener(listener: SummaryListener) {
        this.listener = listener
    }

    override fun setLoggingEnabled(loggingEnabled: Boolean) {
        this.loggingEnabled = loggingEnabled
    }

    override fun <T> createService(service: Class<T>, baseUrl: String): T {
        return retrofit(baseUrl).create(service)
    }

    override fun addHeader(header: HttpHeader) {
        // Keyed by field name, so a second header with the same field replaces the first.
        headers[header.httpField] = header
    }

    override fun setDynamicHeaders(headers: List<() -> HttpHeader?>) {
        dynamicHeaders = headers
    }

    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(okHttpBuilder().build())
        .build()

    private fun okHttpBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)

        // Shares the given cookie jar's cookies when one is supplied.
        cookieJar?.let { builder.cookieJar(it) }

        builder.addInterceptor(object: Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val requestBuilder = request.newBuilder()

                headers.forEach {
                    val header = it.value
                    // Appended next to, not in place of, any header of the same name the request
                    // already has.
                    requestBuilder.addHeader(header.httpField, header.value)
                }

                dynamicHeaders?.forEach {
                    // Each supplier is called once per request; a null result adds nothing.
                    val result = it.invoke()
                    result?.let { header -> requestBuilder.addHeader(header.httpField, header.value) }
                }

                requestBuilder.method(request.method, request.body)

                val response = chain.proceed(requestBuilder.build())
                // The summary is built only after the rest of the chain returns, so a call whose
                // proceed throws reaches no listener.
                listener?.onSummary(response.toHttpCallSummary())
                return response
            }
        })

        // Added after the header interceptor, so logged requests already carry the added headers.
        if (loggingEnabled) {
            builder.addInterceptor(loggingInterceptor())
        }

        return builder
    }

    private fun loggingInterceptor() =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
}
