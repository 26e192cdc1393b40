/*
 * Review card as a CardData subtype: a summary, vendor, image, links and legend text, all
 * nullable.
 */
package net.wellavik.data.network.models.homescreen

data class ReviewResponse(
    val resume: ReviewResume?,
    val title: String?,
    val vendor: String?,
    val image: String?,
    val link: String?,
    val legendTitle: String?,
    val legend: String?,
    val moreVendorsURL: String?
): CardData()
