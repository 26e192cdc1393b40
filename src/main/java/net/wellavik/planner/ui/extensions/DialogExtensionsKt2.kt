package net.wellavik.planner.ui.extensions

import android.app.Dialog
import android.view.WindowManager

/**
 * Returns null when the dialog has no window yet, so nothing is changed in that case.
 */
fun Dialog.adjustHeight(): Unit? = window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
