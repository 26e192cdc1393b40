/*
 * Sealed Throwable base; Kotlin confines its direct subclasses to this package and module.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

sealed class NonFatalException : Throwable()
