package net.wellavik.framework.network

import net.wellavik.launcher.commons.legacycode.api.DataService

/** The legacy app-users service of [ApiClient], under the name the review screen uses. */
object DataServiceHolder {
    /**
     * Returns the shared ApiClient service and builds it on the first call.
     */
    fun getService(): DataService = ApiClient.getService()
}
