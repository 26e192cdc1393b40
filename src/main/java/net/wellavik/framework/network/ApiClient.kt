package net.wellavik.framework.network

import net.wellavik.launcher.commons.legacycode.api.DataService
import net.wellavik.launcher.environment.providers.UrlProvider
import retrofit.Endpoint
import retrofit.RestAdapter

/**
 * The legacy (Retrofit 1) app-users service: device registration, session tracking, reviews and
 * binding a device to the user. Built on first use with the headers of the other API clients.
 */
object ApiClient {
    /**
     * Null until the first getService call. After that, every caller shares the same service.
     */
    private var service: DataService? = null

    /**
     * Synchronized so that concurrent first calls build only one adapter and service.
     */
    @Synchronized
    fun getService(): DataService = service ?: RestAdapter.Builder()
        // Read on each call: the service is made at start, before the app's URLs are set.
        .setEndpoint(object : Endpoint {
            override fun getUrl() = UrlProvider.getAppUsersUrl()
            override fun getName() = "app-users"
        })
        .setRequestInterceptor { request ->
            request.addHeader("Authorization", AuthTokenProvider.getAuthToken())
            request.addHeader("Accept", "application/json")
            request.addHeader("x-app-partner-key", PartnerKeys.partnerKey)
            request.addHeader("x-app-users-android-version", AppVersionProvider.getAppVersion())
            // The interceptor runs on each request, so headers pick up a network change on the
            // next call.
            request.addHeader("x-app-connection-type", NetworkState.connectionType)
        }
        .build()
        .create(DataService::class.java)
        .also { service = it }
}
