/*
 * Edit text that reports back key presses through a callback before the input method sees them.
 */
package net.wellavik.launcher.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import uy.com.casamiento.launcher.R

class BackListenerEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var onBackPressedWhenKeyboardIsShown: (() -> Unit)? = null

    /**
     * Fires for both down and up events, and returning false lets the input method still handle
     * the key.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        super.onKeyPreIme(keyCode, event)

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedWhenKeyboardIsShown?.invoke()
        }
        return false
    }
}
