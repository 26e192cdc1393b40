/*
 * Immutable holder of three attendance counts; @Keep retains the class and its field names during
 * code shrinking.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import androidx.annotation.Keep

@Keep
data class AttendanceInfo(
    val total: Int,
    val attending: Int,
    val declined: Int
)
