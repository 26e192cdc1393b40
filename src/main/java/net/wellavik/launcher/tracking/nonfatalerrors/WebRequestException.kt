/*
 * Non-fatal exception whose message override comes from its constructor.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

internal data class WebRequestException(
    override val message: String?
) : NonFatalException()
