/*
 * Website addresses, all defaulted, so WeddingWebsite() is empty; Serializable permits Java
 * serialization.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WeddingWebsite(
    val adminUrl: String? = null,
    val couplePath: String? = null,
    val path: String = "",
    val premiumUrl: String? = null,
) : Serializable
