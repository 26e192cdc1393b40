package net.wellavik.launcher.presentation.base.mvvm

/**
 * Result carries an optional flag and message; both are null when not supplied.
 */
sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Empty: UiState()
    class Result(val flag: Boolean? = null, val message: String? = null): UiState()
}
