package net.wellavik.launcher.commons

import android.content.Context
import androidx.preference.PreferenceManager
import net.wellavik.framework.network.ApiClient
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.UrlProvider
import stubs.backend.StandInBackend

/**
 * Points the app's hosts at the stand-in backend, as a start with these domain settings would, and
 * drops the legacy client a previous test built (the app builds it once per process).
 */
fun useStandIn(context: Context, backend: StandInBackend) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // Only the API and web domains change; commit makes them readable before UrlProvider is
    // initialized.
    prefs.edit().putString("App\$DomainApi", backend.host).putString("App\$DomainWeb", backend.host).commit()
    // as MainApplication.initEnvironment does
    UrlProvider.initialize(object : PreferenceStore {
        override fun getString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
    }, object : StringResolver {
        override fun getString(id: Int) = context.getString(id)
    }, 0)
    // Clears the field by name so the next call builds a client on the new host; renaming that
    // field breaks this at run time.
    ApiClient::class.java.getDeclaredField("service").apply { isAccessible = true }.set(ApiClient, null)
}
