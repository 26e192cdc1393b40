/*
 * Carries the user name, an optional partner name that defaults to empty, and the wedding date.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model

import androidx.annotation.Keep

@Keep
data class WebsiteCreationResponse(val userName: String, val partnerName: String? = "", val weddingDate: Long)
