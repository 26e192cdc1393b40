package net.wellavik.launcher.presentation.screens.main.model

/**
 * Screen states for the main screen; Empty is the only state so far.
 */
sealed class ScreenState {
    object Empty : ScreenState()
}
