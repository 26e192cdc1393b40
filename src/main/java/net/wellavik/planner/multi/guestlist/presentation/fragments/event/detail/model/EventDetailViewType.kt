/*
 * Names five event detail views, each paired with the resource id of its label string from
 * GuestlistResourceIds.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds

@Keep
enum class EventDetailViewType(val stringResId: Int) {
    GROUPS(GuestlistResourceIds.groupsLabel),
    ATTENDANCE(GuestlistResourceIds.attendanceLabel),
    MENU(GuestlistResourceIds.menuLabel),
    SEATING_CHART(GuestlistResourceIds.seatingChartLabel),
    LISTS(GuestlistResourceIds.listsLabel)
}
