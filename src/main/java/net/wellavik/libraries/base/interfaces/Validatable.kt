package net.wellavik.libraries.base.interfaces

/**
 * Lets a type report whether its current state is valid.
 */
interface Validatable {
	fun isValid(): Boolean
}
