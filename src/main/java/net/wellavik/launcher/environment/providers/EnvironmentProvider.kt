package net.wellavik.launcher.environment.providers

import android.content.Context

/**
 * The web domain the app talks to, as the settings (App$Domain...) make it.
 */
object EnvironmentProvider {
    /**
     * The context is not read; the domain comes from UrlProvider alone.
     */
    fun get(context: Context): String = UrlProvider.getWebDomain()
}
