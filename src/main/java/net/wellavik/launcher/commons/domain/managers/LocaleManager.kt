package net.wellavik.launcher.commons.domain.managers

import java.util.Locale

/**
 * The language the app runs in, set at start from the locale strings.
 */
object LocaleManager {
    /**
     * Reads the default locale on each call, so it follows any later Locale.setDefault.
     */
    fun isSpanish(): Boolean = Locale.getDefault().language == "es"
}
