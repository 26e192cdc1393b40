/*
 * Contract for the event form's view model: observable view state, the shared settings subjects, a
 * confirmation prompt, event removal, back navigation and retry handling.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSettingsState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

internal interface EventFormView : RetryListener {
    val viewState: LiveData<ViewState<*>>

    val settingsState: EventFormSettingsState

    /**
     * Receives the title text and the two checked flags to show in the prompt.
     */
    fun showConfirmation(
        title: String,
        eventChecked: Boolean,
        guestChecked: Boolean
    )

    fun removeEvent()

    fun navigateBack()
}
