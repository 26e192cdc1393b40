/*
 * Message-carrying error; its message overrides Throwable's and may be null.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

data class VendorsDirectoryAPIGetMessagesException(override val message: String?) : NonFatalException()
