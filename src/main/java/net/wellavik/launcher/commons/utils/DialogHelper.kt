/*
 * Shows a title-less alert with a message resource and one button that dismisses it. The dialog is
 * built and shown on the activity's UI thread. Contexts that are not activities are ignored, and
 * nothing is shown once the activity is finishing.
 */
package net.wellavik.launcher.commons.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import net.wellavik.launcher.commons.ResourceIdHolder

object DialogHelper {
    @JvmStatic
    fun showDialog(context: Context, @StringRes messageResId: Int) {
        val activity = context as? Activity ?: return

        activity.runOnUiThread {
            val dialogBuilder = AlertDialog.Builder(context)
                .setTitle(null)
                .setMessage(messageResId)
                .setPositiveButton(ResourceIdHolder.resourceId, DismissClickListener)

            val dialog = dialogBuilder.create()

            // Checked inside the posted block because the activity may begin finishing before the
            // UI thread runs it.
            if (!activity.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Holds no state, so one shared instance serves the button of every dialog.
     */
    internal object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
