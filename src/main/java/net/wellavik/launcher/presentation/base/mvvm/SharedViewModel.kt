package net.wellavik.launcher.presentation.base.mvvm

/** The view model the main screen shares with the screens of its tabs. */
typealias SharedViewModel = ScreenViewModel
