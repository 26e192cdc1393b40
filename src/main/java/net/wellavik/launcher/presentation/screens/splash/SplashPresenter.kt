/*
 * Contract the splash activity uses to hand over its launch intent and itself.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.app.Activity
import android.content.Intent

interface SplashPresenter {
    fun handleIntent(intent: Intent)
    fun attachView(activity: Activity)
}
