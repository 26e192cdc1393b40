package net.wellavik.framework.network

import retrofit2.Retrofit

/**
 * An API client; services are created from its [client].
 */
interface NetworkApi {
    /**
     * RestClient builds this once and returns the same instance on every later read.
     */
    val client: Retrofit
}
