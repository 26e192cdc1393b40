/*
 * Avatar data where imageUrl is optional and defaults to null, while colorHex and initial are
 * required.
 */
package net.wellavik.core.core_domain_messages.domain.entities

class AvatarEntity(
    val imageUrl: String? = null,
    val colorHex: String,
    val initial: String
)
