package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
data class WeddingWebsite(
    val adminUrl: String? = null,
    val couplePath: String? = null,
    val path: String = "",
    val premiumUrl: String? = null,
)
