package net.wellavik.framework.network

import net.wellavik.launcher.commons.legacycode.api.DataService

/** The legacy app-users service of [ApiClient], under the name session tracking uses. */
object DataServiceProvider {
    /**
     * Returns the shared ApiClient service and builds it on the first call.
     */
    fun getDataService(): DataService = ApiClient.getService()
}
