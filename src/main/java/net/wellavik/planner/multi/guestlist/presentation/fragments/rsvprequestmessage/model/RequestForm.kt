/*
 * Submitted message text plus its WeddingInfo; @Keep stops code shrinking from removing or
 * renaming it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo

@Keep
data class RequestForm(val message: String, val weddingInfo: WeddingInfo)
