package net.wellavik.launcher.presentation.screens.splash

import android.content.Context

/**
 * What the presenter needs from the splash screen.
 */
interface SplashView {
    fun finish()
    fun getContext(): Context
    fun hideActionBar()
}
