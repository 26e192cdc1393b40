/*
 * Data class, so two instances with equal messages compare equal.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class VendorsDirectoryAPIGetFavouritesException(override val message: String?) : NonFatalException()
