package net.wellavik.launcher.tracking.model

import net.wellavik.data.base.TrackingInfo

/**
 * Page tracking with the impressions to report.
 */
class TrackImpressions(
    title: String? = null,
    url: String? = null,
    path: String? = null,
    reduced: String? = null,
    customDimensions: Map<String, String>? = null,
    contentGroups: Map<String, String>? = null,
    val trackImpressions: List<String>? = null
) : TrackingInfo(title, url, path, reduced, customDimensions, contentGroups)
