/*
 * Couple names, optional date and path for website info.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

data class RemoteWebsiteInfoInput(
    val userName: String,
    val partnerName: String,
    val weddingDate: Long?,
    val couplePath: String,
)
