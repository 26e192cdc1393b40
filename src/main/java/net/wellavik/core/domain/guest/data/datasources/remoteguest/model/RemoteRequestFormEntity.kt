/*
 * Holds an optional message and optional wedding details; both default to null when absent.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model

import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteWeddingInfoEntity

data class RemoteRequestFormEntity(
    val message: String? = null,
    val weddingInfo: RemoteWeddingInfoEntity? = null
)
