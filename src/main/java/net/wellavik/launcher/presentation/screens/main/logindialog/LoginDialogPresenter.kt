/*
 * Holds at most one LoginDialog at a time. Each show call builds a new dialog from the main view's
 * activity context, replacing the stored one. Dismiss, visibility and cancel-listener calls go to
 * the current dialog, so before the first show they do nothing and isShowing returns false.
 */
package net.wellavik.launcher.presentation.screens.main.logindialog

import android.content.DialogInterface
import net.wellavik.launcher.commons.utils.KeyboardUtils
import net.wellavik.launcher.presentation.customviews.login.LoginDialog
import net.wellavik.launcher.presentation.screens.main.MainView

class LoginDialogPresenter(val mainView: MainView) : LoginDialogView {

    private var dialog: LoginDialog? = null

    override fun dismiss() {
        this.dialog?.dismiss()
    }

    override fun isShowing() = this.dialog?.isShowing ?: false

    fun setCancelListener(cancelListener: DialogInterface.OnCancelListener? = null) {
        this.dialog?.setOnCancelListener(cancelListener)
    }

    override fun show(onUserHasLoggedListener: () -> Unit,
                      onLoginClosed: (() -> Unit)?,
                      listener: DialogInterface.OnCancelListener?,
                      appBarEnabled: Boolean) {
        KeyboardUtils.setAdjustResize(mainView.activityContext)
        this.dialog = LoginDialog(mainView.activityContext,
            onUserHasLoggedListener,
            onLoginClosed, appBarEnabled)
        // The listener is attached only after the new dialog is assigned, because
        // setCancelListener reaches only the stored reference.
        setCancelListener(listener)
        this.dialog?.show()
    }
}
