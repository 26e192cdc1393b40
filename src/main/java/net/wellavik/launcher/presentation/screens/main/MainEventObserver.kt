package net.wellavik.launcher.presentation.screens.main

import androidx.lifecycle.Observer
import net.wellavik.libraries.lib_events.model.ConsumableEvent

/**
 * Observes deep link events: opens the link right away when the user is logged in,
 * otherwise shows the login dialog and opens it after login.
 */
class MainEventObserver(private val activity: MainActivity) : Observer<ConsumableEvent<String>> {
    /**
     * consume hands the URL over at most once, so a re-delivered event does not open the link
     * twice.
     */
    override fun onChanged(stringEvent: ConsumableEvent<String>) {
        stringEvent.consume { deeplinkUrl ->
            if (activity.mainViewModel.isLoggedIn())
                activity.mainViewModel.openDeepLink(deeplinkUrl)
            else {
                // Not cancelable, so the link waits until login succeeds or the dialog is
                // dismissed another way.
                activity.showLoginDialog(
                    onUserHasLoggedListener = {
                        activity.mainViewModel.userState.handleUserStatus("true", true)
                        activity.loginDialog.dismiss()
                        activity.runOnUiThread { activity.mainViewModel.openDeepLink(deeplinkUrl) }
                    },
                    showOnlyUserLogged = false
                )
            }
        }
    }
}
