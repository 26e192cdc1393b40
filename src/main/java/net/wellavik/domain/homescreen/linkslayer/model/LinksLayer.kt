/*
 * Holds the data of a links layer: title, subtitle and action text, tracking for showing and
 * closing, and a list of linked items with images. Every field is nullable.
 */
package net.wellavik.domain.homescreen.linkslayer.model

class LinksLayer(
    val title: String?, val subtitle: String?, val action: String?,
    val showTracking: TrackingInfo2?, val closeTracking: TrackingInfo2?, val items: List<LinkItem>?
) {
    class TrackingInfo2(val category: String?, val action: String?, val label: String?)
    class LinkItem(
        val title: String? = null,
        val subtitle: String? = null,
        val url: String? = null,
        val image: ImageUrls? = null,
        val clickTracking: TrackingInfo2? = null
    )

    class ImageUrls(val original: String?, val retina: String?)
}
