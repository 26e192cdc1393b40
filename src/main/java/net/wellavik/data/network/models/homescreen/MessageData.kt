/*
 * Pairs a title with a subtitle as one immutable text value.
 */
package net.wellavik.data.network.models.homescreen

data class MessageData(
    val title: String,
    val subtitle: String
)
