/*
 * Holds one message attachment as read from the remote messages data.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

class RemoteAttachmentEntity(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null
)
