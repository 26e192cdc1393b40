package net.wellavik.domain.utils

/**
 * Maps one data object to its entity in mapFrom; a subclass may give null when the data carries no
 * response.
 */
abstract class Mapper<E, T> {
    abstract fun mapFrom(from: E): T?
}
