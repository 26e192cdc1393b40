package net.wellavik.data.network.models.homescreen

/**
 * Data representation of the website data
 */
data class WebsiteData
    (val title: String, val url: String, val highlighted: Boolean
)
