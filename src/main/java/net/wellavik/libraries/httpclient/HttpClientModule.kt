package net.wellavik.libraries.httpclient

import net.wellavik.libraries.httpclient.client.HttpClient
import net.wellavik.libraries.httpclient.client.HttpClientImpl
import okhttp3.o
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Passing null leaves HttpClientImpl to build its OkHttp client without a base client; one
 * instance is shared as HttpClient.
 */
fun createModule(client: o? = null) = module {
    single { HttpClientImpl(client) } bind HttpClient::class
}
