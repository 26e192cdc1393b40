package net.wellavik.libraries.base.classes

/** The outcome of a job: its value, or the error that stopped it. */
sealed class Result<out T, out E>

/**
 * Nothing as the error type lets a Success stand for any Result of T.
 */
data class Success<out T>(val value: T) : Result<T, Nothing>()

data class Failure<out E>(val error: E) : Result<Nothing, E>()
