/*
 * Review prompt card with title, description, icon and yes/no button links, as a CardData subtype.
 */
package net.wellavik.data.network.models.homescreen

class ReviewAppDataResponse(
    val title: String?,
    val description: String?,
    val iconURL: String?,
    val noReviewButton: LinkData?,
    val yesReviewButton: LinkData?
): CardData()
