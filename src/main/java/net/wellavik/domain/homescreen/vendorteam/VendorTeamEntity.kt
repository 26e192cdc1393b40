/*
 * Holds the home-screen vendor team card after mapping: booked and total counts, a button, vendor
 * items and optional show tracking.
 */
package net.wellavik.domain.homescreen.vendorteam

import net.wellavik.domain.common.model.TrackShowEntity

data class VendorTeamEntity(
        val bookedVendorCount: Int,
        val totalVendorCount: Int,
        val ctlButtonTitle: String,
        val ctlButtonUrl: String,
        val items: List<VendorTeamItemEntity>,
        val cardShowTracking: TrackShowEntity?
)
