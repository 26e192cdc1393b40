/*
 * States of the event form: idle, created with the new event's id, dismissed, or holding the
 * EventFormInfo it received.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo

internal sealed class EventFormStatus {

    data class CreatedEvent(val id: Int) : EventFormStatus()

    object Dismissed : EventFormStatus()

    data class ReceivedFormInfo(val form: EventFormInfo) : EventFormStatus()

    object Idle : EventFormStatus()

}
