/*
 * Data class, so two instances with equal messages compare equal.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

 data class GuestlistAPIDeleteEventException(override val message: String?) : NonFatalException()
