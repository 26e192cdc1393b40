package net.wellavik.planner.ui.classes.alertdialog

import android.content.DialogInterface

/**
 * The rows of a list dialog; the listener receives the index of the tapped label.
 */
class AlertDialogItems(
    items: List<String>,
    val listener: DialogInterface.OnClickListener?
) {
    /**
     * This is the given list itself, so later changes to a mutable source list show up here.
     */
    val labels: List<String> = items
}
