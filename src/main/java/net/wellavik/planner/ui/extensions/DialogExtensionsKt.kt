/*
 * AlertDialog and Dialog helpers. The custom title is set only when the inflated layout holds a
 * TextView with the given id. Message line spacing is given in dp, and the window can be set to
 * resize for the soft keyboard.
 */
package net.wellavik.planner.ui.extensions

import android.app.Dialog
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

fun AlertDialog.Builder.customTitle(layoutInflater: LayoutInflater, layoutResId: Int, textViewId: Int, text: String) {
    val viewTitle = layoutInflater.inflate(layoutResId, null)
    viewTitle?.findViewById<View>(textViewId)?.let { view ->
        (view as? TextView)?.let {
            it.text = text
            setCustomTitle(viewTitle)
        }
    }
}

fun AlertDialog.customMessage(lineSpacing: Float?) {
    lineSpacing?.let {
        findViewById<TextView>(android.R.id.message)?.let {
            // The extra spacing is converted to pixels, so 4dp at density 2.0 adds 8px, and the
            // multiplier stays at 1.
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacing, it.context.resources.displayMetrics)
            it.setLineSpacing(px, 1f)
        }
    }
}

fun Dialog.adjustHeight(): Unit? = window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
