/*
 * Wedding details in which every field has a default, so WeddingInfo() builds an empty instance;
 * website can be reassigned.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
data class WeddingInfo(
    val userName: String = "",
    val partnerName: String = "",
    val date: Long? = null,
    val location: String = "",
    val vendorId: String? = null,
    var website: WeddingWebsite = WeddingWebsite(),
)
