package net.wellavik.framework.network

import net.wellavik.launcher.commons.legacycode.api.DataService
import net.wellavik.launcher.environment.providers.UrlProvider
import retrofit.RestAdapter

/**
 * The legacy (Retrofit 1) app-users service: device registration, session tracking, reviews and
 * binding a device to the user. Built on first use with the headers of the other API clients.
 */
object ApiClient {
    private var service: DataService? = null

    @Synchronized
    fun getService(): DataService = service ?: RestAdapter.Builder()
        .setEndpoint(UrlProvider.getAppUsersUrl())
        .setRequestInterceptor { request ->
            request.addHeader("Authorization", AuthTokenProvider.getAuthToken())
            request.addHeader("Accept", "application/json")
            request.addHeader("x-app-partner-key", PartnerKeys.partnerKey)
            request.addHeader("x-app-users-android-version", AppVersionProvider.getAppVersion())
            request.addHeader("x-app-connection-type", NetworkState.connectionType)
        }
        .build()
        .create(DataService::class.java)
        .also { service = it }
}
