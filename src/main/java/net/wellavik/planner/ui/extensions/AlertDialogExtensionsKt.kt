/*
 * Builds and shows AppCompat alert dialogs from an optional title, message, list items, up to
 * three buttons and a cancel listener. The resource-id overload turns its ids into strings and
 * hands everything to the string overload, which sets only the non-null parts on a new builder.
 * showAlertDialog builds through that overload only when isActivityAlive() holds, may install a
 * custom title layout, then shows the dialog and, when a line spacing is given, calls
 * customMessage on the shown dialog.
 */
package net.wellavik.planner.ui.extensions

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import net.wellavik.libraries.android.extensions.isActivityAlive
import net.wellavik.planner.ui.LayoutRes
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogItems

/**
 * This extension function takes an [Context] and builds an [AlertDialog.Builder].
 */
fun Context.buildAlertDialog(
    titleResId: Int? = null,
    messageResId: Int? = null,
    items: AlertDialogItems? = null,
    cancelable: Boolean = true,
    negativeButton: AlertDialogButton? = null,
    positiveButton: AlertDialogButton? = null,
    neutralButton: AlertDialogButton? = null,
    onCancelListener: DialogInterface.OnCancelListener? = null
): AlertDialog.Builder {
    // A null id leaves that part unset instead of calling getString.
    val title: String? = titleResId?.let { getString(it) }
    val message: String? = messageResId?.let { getString(it) }

    return this.buildAlertDialog(
        title,
        message,
        items,
        cancelable,
        negativeButton,
        positiveButton,
        neutralButton,
        onCancelListener
    )
}

/**
 * This extension function takes an [Context] and builds an [AlertDialog.Builder].
 */
fun Context.buildAlertDialog(
    title: String? = null,
    message: String? = null,
    items: AlertDialogItems? = null,
    cancelable: Boolean = true,
    negativeButton: AlertDialogButton? = null,
    positiveButton: AlertDialogButton? = null,
    neutralButton: AlertDialogButton? = null,
    onCancelListener: DialogInterface.OnCancelListener? = null
): AlertDialog.Builder {
    // Buttons are set in positive, negative, neutral order whatever the parameter order.
    // setCancelable is always called, and setOnCancelListener is called even with null.
    return AlertDialog.Builder(this).apply {
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        items?.let { setItems(it.labels.toTypedArray(), it.listener) }
        setCancelable(cancelable)
        positiveButton?.let { setPositiveButton(it.text, it.listener) }
        negativeButton?.let { setNegativeButton(it.text, it.listener) }
        neutralButton?.let { setNeutralButton(it.text, it.listener) }
        setOnCancelListener(onCancelListener)
    }
}

/**
 * This extension function takes an [Context] and shows an [AlertDialog].
 */
fun Context.showAlertDialog(
    title: String? = null,
    message: String? = null,
    items: AlertDialogItems? = null,
    cancelable: Boolean = true,
    negativeButton: AlertDialogButton? = null,
    positiveButton: AlertDialogButton? = null,
    neutralButton: AlertDialogButton? = null,
    onCancelListener: DialogInterface.OnCancelListener? = null,
    useCustomTitle: Boolean = true,
    messageLineSpacing: Float? = 6f
) {
    // When the activity is not alive nothing is built or shown, and the caller gets no signal that
    // the dialog was skipped.
    if (this.isActivityAlive()) {
        val builder = this.buildAlertDialog(
            title,
            message,
            items,
            cancelable,
            negativeButton,
            positiveButton,
            neutralButton,
            onCancelListener
        )

        if (useCustomTitle) {
            val inflater = LayoutInflater.from(this)
            // A null title is passed as an empty string, so the custom title layout is installed
            // anyway.
            builder.customTitle(
                inflater,
                LayoutRes.alertDialogTitle,
                ViewIds.alertDialogTitleText,
                title ?: ""
            )
        }

        // With the default 6f the dialog is shown and then customMessage(6f) runs on it. Passing
        // null shows it without that step. The elvis branch runs only for null, because apply
        // always returns the shown dialog.
        messageLineSpacing?.let {
            builder.show().apply { customMessage(it) }
        } ?: builder.show()
    }
}
