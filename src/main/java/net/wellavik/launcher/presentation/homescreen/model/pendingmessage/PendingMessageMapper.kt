/*
 * Converts a domain PendingMessageEntity into a presentation PendingMessage by copying title and
 * link.
 */
package net.wellavik.launcher.presentation.homescreen.model.pendingmessage

import net.wellavik.domain.homescreen.main.model.PendingMessageEntity

internal val PendingMessageEntity.map
    get() = PendingMessage(
        title, link
    )
