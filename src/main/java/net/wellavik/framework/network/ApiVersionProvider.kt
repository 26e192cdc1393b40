package net.wellavik.framework.network

/**
 * The same "x-app-users-android-version" value, under the name the URL resolver uses.
 */
object ApiVersionProvider {
    /**
     * Same value as AppVersionProvider, so changing that constant changes this one too.
     */
    fun getApiVersion(): String = AppVersionProvider.getAppVersion()
}
