package net.wellavik.libraries.httpclient

import net.wellavik.libraries.httpclient.client.HttpClient
import net.wellavik.libraries.httpclient.client.HttpClientImpl
import okhttp3.CookieJar
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Passing null leaves HttpClientImpl to build its OkHttp client without a cookie jar; one
 * instance is shared as HttpClient.
 */
object HttpClientModule {
    fun createModule(cookieJar: CookieJar? = null) = module {
        single { HttpClientImpl(cookieJar) } bind HttpClient::class
    }
}
