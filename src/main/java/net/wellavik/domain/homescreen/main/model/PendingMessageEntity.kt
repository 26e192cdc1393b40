/*
 * Holds a pending message's title and the link it points to.
 */
package net.wellavik.domain.homescreen.main.model

data class PendingMessageEntity(val title: String, val link: String)
