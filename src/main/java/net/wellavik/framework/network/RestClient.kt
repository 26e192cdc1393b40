package net.wellavik.framework.network

import retrofit2.Retrofit

/**
 * The REST client of the app's backend: the Retrofit of [factory], built on first use and shared
 * by every service created from it.
 */
class RestClient(private val factory: RetrofitFactory) : NetworkApi {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still build a single
     * Retrofit.
     */
    override val client: Retrofit by lazy { factory.createRetrofit() }
}
