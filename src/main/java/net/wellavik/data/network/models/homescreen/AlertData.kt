/*
 * Holds an alert's type, title, subtitle and url as required strings, with appearanceDelay
 * optional.
 */
package net.wellavik.data.network.models.homescreen

public data class AlertData(
    val type: String,
    val title: String,
    val subtitle: String,
    val url: String,
    val appearanceDelay: Long?
)
