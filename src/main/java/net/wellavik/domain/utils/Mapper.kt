package net.wellavik.domain.utils

/**
 * No members; subclasses declare their own mapFrom signatures.
 */
abstract class Mapper<E, T>
