/*
 * Immutable pair of a pending message's title and link.
 */
package net.wellavik.launcher.presentation.homescreen.model.pendingmessage

data class PendingMessage(
    val title: String,
    val link: String
)
