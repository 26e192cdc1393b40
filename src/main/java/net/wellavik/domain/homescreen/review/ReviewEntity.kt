/*
 * Review card data for the home screen; resume holds the label text, and the two Ints default to 0
 * when absent.
 */
package net.wellavik.domain.homescreen.review

import net.wellavik.domain.common.model.TrackShowEntity

data class ReviewEntity(
    val resume: String,
    val reviewVendorMin: Int,
    val reviewVendorMax: Int,
    val title: String,
    val vendor: String,
    val image: String,
    val link: String,
    val legendTitle: String,
    val legend: String,
    val moreVendorsURL: String,
    val cardShowTracking: TrackShowEntity?
)
