package net.wellavik.data.base

/**
 * Page tracking sent by the backend beside a response; open so that the launcher's click and
 * impression tracking types can extend it.
 */
open class TrackingInfo(
    val title: String? = null,
    val url: String? = null,
    val path: String? = null,
    val reduced: String? = null,
    val customDimensions: Map<String, String>? = null,
    val contentGroups: Map<String, String>? = null
)
