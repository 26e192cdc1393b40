/*
 * Declares what the guest layer view uses: read-only state and info, plus load and save actions;
 * the view model widens viewState to MutableLiveData.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerContent
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerInfo
import net.wellavik.libraries.base.classes.ViewState

interface GuestLayerViewModelContract {

    val viewState: LiveData<ViewState<GuestLayerContent>>

    val info: GuestLayerInfo?

    fun loadInfo()

    fun saveInfo()
}
