/*
 * Application helpers for StrictMode and for forcing a locale. updateBaseContextLocale builds the
 * locale from a language and a country, such as "en" and "GB" giving en_GB. On API 24 and up it
 * returns a new configuration context carrying that locale. Older versions update the given
 * context's resources in place and return the same context.
 */
package net.wellavik.planner.ui.extensions

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.StrictMode
import java.util.Locale

fun Application.enableStrictMode() {
    StrictMode.setVmPolicy(
        StrictMode.VmPolicy.Builder()
            .build()
    )
}

fun Application.updateBaseContextLocale(context: Context, localeLanguage: String, localeCountry: String): Context {
    val locale = Locale(localeLanguage, localeCountry)
    // Setting the JVM default first means later Locale.getDefault lookups, such as formatting, use
    // the same locale as the resources.
    Locale.setDefault(locale)

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        updateResourcesLocale(context, locale)
    } else {
        updateResourcesLocaleLegacy(context, locale)
    }
}

@TargetApi(Build.VERSION_CODES.N)
fun Application.updateResourcesLocale(context: Context, locale: Locale): Context {
    val configuration = context.resources.configuration
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration)
}

@Suppress("DEPRECATION")
fun Application.updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
    val resources = context.resources
    val configuration = resources.configuration
    configuration.setLocale(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)
    return context
}
