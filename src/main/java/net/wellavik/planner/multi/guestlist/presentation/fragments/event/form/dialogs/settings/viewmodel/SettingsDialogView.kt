/*
 * Contract for a settings dialog's view model: observable view state, closing the dialog, setting
 * its title from a resource id, a checked flag and retry handling.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface SettingsDialogView : RetryListener {
    val viewState: LiveData<ViewState<*>>

    fun dismissDialog()

    fun showSettingTitle(title: Int)

    var isChecked: Boolean

}
