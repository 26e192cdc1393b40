/*
 * Settings the event form offers, each tied to the title resource id taken from
 * GuestlistResourceIds.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds

/**
 * Keep stops code shrinking from removing or renaming the enum, so lookups by constant name still
 * work.
 */
@Keep
enum class EventFormSetting(val title: Int) {
    TRACK_MEALS(GuestlistResourceIds.trackMealsTitle),
    CREATE_SEATING_CHART(GuestlistResourceIds.createSeatingChartTitle),
    CREATE_LISTS(GuestlistResourceIds.createListsTitle),
    REMOVE_EVENT(GuestlistResourceIds.removeEventTitle)
}
