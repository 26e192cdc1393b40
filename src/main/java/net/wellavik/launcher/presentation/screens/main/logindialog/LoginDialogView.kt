/*
 * Declares how the main screen shows the login dialog with its callbacks, dismisses it and checks
 * whether it is visible.
 */
package net.wellavik.launcher.presentation.screens.main.logindialog

import android.content.DialogInterface

interface LoginDialogView {

    fun dismiss()
    fun isShowing(): Boolean
    fun show(onUserHasLoggedListener: () -> Unit,
             onLoginClosed: (() -> Unit)?,
             listener: DialogInterface.OnCancelListener?,
             appBarEnabled: Boolean)
}
