/*
 * Pairs a form message with wedding info. Every field has a default, so RequestFormEntity() holds
 * a default WeddingInfoEntity.
 */
package net.wellavik.core.domain.guest.domain.entities

import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingInfoEntity

data class RequestFormEntity(
    val message: String = "",
    val weddingInfo: WeddingInfoEntity = WeddingInfoEntity()
)
