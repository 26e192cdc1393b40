/*
 * Pairs an optional show entity with an optional click entity.
 */
package net.wellavik.domain.common.model

data class TrackingParamsEntity(
        val show: TrackShowEntity?,
        val click: TrackClickEntity?
)
