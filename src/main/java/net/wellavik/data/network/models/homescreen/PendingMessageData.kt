/*
 * Pairs a pending message title with the link it points to.
 */
package net.wellavik.data.network.models.homescreen

data class PendingMessageData(
    val title: String,
    val link: String
)
