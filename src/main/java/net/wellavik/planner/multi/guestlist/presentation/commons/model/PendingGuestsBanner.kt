/*
 * Banner data: a title plus a count of pending guests.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
data class PendingGuestsBanner(val title: String, val pendingNumber: Int)
