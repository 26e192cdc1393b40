/*
 * Two row kinds for the settings list: a titled setting with an id, or a button label.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model

sealed class EventFormSettingItem {
    data class StandardItem(val id: Int, val title: String) : EventFormSettingItem()
    data class ButtonItem(val title: String) : EventFormSettingItem()
}
