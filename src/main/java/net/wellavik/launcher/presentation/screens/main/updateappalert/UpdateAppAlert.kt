/*
 * Decides whether to show an app-update dialog and builds it, sending every button tap to the
 * UpdateAppAlertCallbacks held by the owner. checkAndShowAlert reads the installed version name.
 * It first lets the callbacks reset stored state when that version is a new update. It then asks
 * whether the alert is due and, if so, calls the owner's showUpdateAlert, which can delegate to
 * showUpdateDialog. Both dialog buttons report the tap to the callbacks and then dismiss the
 * dialog.
 */
package net.wellavik.launcher.presentation.screens.main.updateappalert

import android.content.Context
import android.content.DialogInterface
import net.wellavik.launcher.environment.providers.DeviceInfo
import net.wellavik.libraries.android.extensions.openPlayStore
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.showAlertDialog
import uy.com.casamiento.launcher.R

interface UpdateAppAlert {
    val actions: UpdateAppAlertCallbacks
    fun showUpdateAlert(context: Context)

    object UpdateAppAlertUtils {

        fun showUpdateDialog(owner: UpdateAppAlert, context: Context) {
            val title = context.resources.getString(R.string.update_app_alert_title)
            val message = context.resources.getString(R.string.update_app_alert_message)
            val updateButton =
                AlertDialogButton(R.string.update_app_alert_update, { dialog, _ ->
                    context.openPlayStore()
                    // The Play Store is opened before the tap is recorded, and the dialog is
                    // dismissed last.
                    owner.actions.onUpdateClicked()
                    dialog.dismiss()
                })

            context.showAlertDialog(
                title, message,
                negativeButton = AlertDialogButton(R.string.alert_button_close, { dialog, _ ->
                    owner.actions.onCloseClicked()
                    dialog.dismiss()
                }),
                positiveButton = updateButton
            )
        }

        fun checkAndShowAlert(owner: UpdateAppAlert, context: Context) {
            with(owner) {
                val actions = owner.actions
                val appVersion = DeviceInfo.getAppVersionName(context)

                // The reset runs before hasToShowAlert so that the show decision sees any state it
                // cleared.
                if (actions.isNewAppUpdate(appVersion)) {
                    actions.resetIfRecommendedVersion(appVersion)
                }

                if (actions.hasToShowAlert(appVersion)) {
                    showUpdateAlert(context)
                }
            }
        }
    }

}
