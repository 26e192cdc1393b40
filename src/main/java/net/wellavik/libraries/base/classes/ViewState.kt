package net.wellavik.libraries.base.classes

/** What a screen shows: its content, an error, several errors, or that it is busy. */
sealed class ViewState<out T> {
    data class Content<out T>(val value: T) : ViewState<T>()
    data class Error<out E : Throwable>(val error: E) : ViewState<Nothing>()
    data class MultipleErrors<out E : Throwable>(val errors: List<E>) : ViewState<Nothing>()
    object Loading : ViewState<Nothing>()
    /**
     * A class, not an object: each Waiting is a new instance, unequal to any other.
     */
    class Waiting : ViewState<Nothing>()
}
