/*
 * Closed set of object states the home screen can be in.
 */
package net.wellavik.launcher.presentation.homescreen

sealed class HomeScreenState {
    object LoadingState : HomeScreenState()
    object ErrorState : HomeScreenState()
    object EmptyState : HomeScreenState()
}
