/*
 * Data-class error with an optional message, extending the sealed NonFatalException.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class VendorsDirectoryAPISearchDirectoryException(override val message: String?) : NonFatalException()
