/*
 * Holds a dialog's title and message text, plus one-shot events that ask the view to open the
 * dialog, optionally with a URL to load.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorteam

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class VendorTeamViewModel(app: Application) : AndroidViewModel(app) {
    val title = MutableLiveData<String>()
    val message = MutableLiveData<String>()

    init {
        // Live data that is created but never kept
        MutableLiveData<Any>()
    }

    val dialogUrl = MutableLiveData<ConsumableEvent<String>>()
    val dialogVisible = MutableLiveData<ConsumableEvent<Boolean>>()

    fun showDialog() {
        dialogVisible.value = ConsumableEvent(true)
    }

    fun showDialogWithUrl(url: String) {
        // The URL is set first, so it is already in place when the visibility event is dispatched
        // to observers.
        dialogUrl.value = ConsumableEvent(url)
        dialogVisible.value = ConsumableEvent(true)
    }
}
