package net.wellavik.framework.network

import retrofit2.Retrofit

/**
 * Builds the Retrofit instance of one API client.
 */
interface RetrofitFactory {
    /**
     * RestClient calls this once and keeps the result.
     */
    fun createRetrofit(): Retrofit
}
