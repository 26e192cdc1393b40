/*
 * Settings screen states, loading or empty, each also an ErrorResponse through its superclass.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SettingsState: ErrorResponse() {
    object Loading : SettingsState()
    object Empty : SettingsState()
}
