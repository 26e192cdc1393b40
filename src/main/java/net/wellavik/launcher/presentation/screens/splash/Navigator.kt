/*
 * Destinations the splash flow can open, including the main screen with a URL or an intent.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.content.Intent

interface Navigator {
    fun openMain()
    fun openOnboarding()
    fun openUpgrade()
    fun openMainWithUrl(url: String)
    fun openMainWithIntent(intent: Intent)
}
