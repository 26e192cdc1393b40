package net.wellavik.launcher.presentation.base.mvvm

/**
 * Result carries an optional flag and message; both are null when not supplied. The outcomes of a
 * request (success, failure and the error kinds) are results too.
 */
sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Empty: UiState()
    open class Result2(val flag: Boolean? = null, val message: String? = null): UiState()
    class Result(flag: Boolean? = null, message: String? = null): Result2(flag, message)
    object Success : Result2(true)
    class Failure(flag: Boolean? = null, message: String? = null) : Result2(flag, message)
    class Error(flag: Boolean? = null, message: String? = null) : Result2(flag, message)
    class ErrorMarkdown(flag: Boolean? = null, message: String? = null) : Result2(flag, message)
    class FatalError(flag: Boolean? = null, message: String? = null) : Result2(flag, message)
}
