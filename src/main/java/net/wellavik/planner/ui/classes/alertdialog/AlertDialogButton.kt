package net.wellavik.planner.ui.classes.alertdialog

import android.content.DialogInterface

/**
 * A dialog button: the string resource of its label and what a tap does. Callers name the two
 * parts in several ways, (text, listener), (name, action), (buttonText, onClick), (textRes,
 * clickListener), (titleId or titleStringId, listener); each pair fills the same button.
 */
class AlertDialogButton(
    text: Int? = null,
    listener: DialogInterface.OnClickListener? = null,
    name: Int? = null,
    action: DialogInterface.OnClickListener? = null,
    buttonText: Int? = null,
    onClick: DialogInterface.OnClickListener? = null,
    textRes: Int? = null,
    clickListener: DialogInterface.OnClickListener? = null,
    titleId: Int? = null,
    titleStringId: Int? = null
) {
    /**
     * The first non-null name wins, in this order. With none given the label is 0, which is never
     * a valid resource id.
     */
    val text: Int = text ?: name ?: buttonText ?: textRes ?: titleId ?: titleStringId ?: 0
    /**
     * Same precedence. With none given the listener is null, so a tap runs nothing here.
     */
    val listener: DialogInterface.OnClickListener? = listener ?: action ?: onClick ?: clickListener
}
