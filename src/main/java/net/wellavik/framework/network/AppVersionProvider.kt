package net.wellavik.framework.network

/**
 * The app version sent as "x-app-users-android-version" (the version the start-up code reports).
 */
object AppVersionProvider {
    /**
     * Hard-coded, not read from the package, so it can differ from the installed version name.
     */
    private const val APP_VERSION = "8.15.1"

    fun getAppVersion(): String = APP_VERSION
}
