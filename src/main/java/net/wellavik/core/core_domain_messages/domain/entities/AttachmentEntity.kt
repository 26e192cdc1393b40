/*
 * Holds an attachment's id, title and url, all required strings.
 */
package net.wellavik.core.core_domain_messages.domain.entities

class AttachmentEntity(
    val id: String,
    val title: String,
    val url: String
)
