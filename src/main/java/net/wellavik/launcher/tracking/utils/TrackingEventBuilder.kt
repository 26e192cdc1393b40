package net.wellavik.launcher.tracking.utils

/**
 * Builds the info value sent with a shown error ("screen|error|message" for an error to track,
 * "screen|connection|message" for a lost connection).
 */
class TrackingEventBuilder {

    /**
     * A null message becomes empty, so the value still ends in a bar, as in "home|error|".
     */
    fun build(errorTracking: Boolean, screenName: String, message: String?): String =
        listOf(screenName, if (errorTracking) "error" else "connection", message.orEmpty()).joinToString("|")

    /** The message of a failed page load: its error code, description and URL. */
    fun build(errorTracking: Boolean, screenName: String, url: String?, errorCode: Int, description: String?): String =
        build(errorTracking, screenName, listOfNotNull(errorCode.toString(), description, url).joinToString(" "))

    /**
     * Gives the same value as build, under another name; so do the two below.
     */
    fun buildTrackingName(errorTracking: Boolean, screenName: String, message: String?): String =
        build(errorTracking, screenName, message)

    fun buildErrorMessage(errorTracking: Boolean, screenName: String, message: String?): String =
        build(errorTracking, screenName, message)

    /**
     * Nulls are dropped, not printed: code -2, no description and url "page.html" give
     * "web|error|-2 page.html".
     */
    fun buildErrorEvent(errorTracking: Boolean, screenName: String, url: String?, errorCode: Int, description: String?): String =
        build(errorTracking, screenName, url, errorCode, description)
}
