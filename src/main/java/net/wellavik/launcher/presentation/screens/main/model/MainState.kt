package net.wellavik.launcher.presentation.screens.main.model

/**
 * Screen states for the main screen: Empty, and ReloadWebViews, which has every open web view load
 * its page again.
 */
sealed class MainState {
    /**
     * Each state is a single shared object, so states compare by identity.
     */
    object Empty : MainState()
    object ReloadWebViews : MainState()
}
