package net.wellavik.launcher.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.appsflyer.R

/**
 * The default style attribute comes from the AppsFlyer library's R class rather than the app's.
 */
class BackListenerEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var onBackPressedWhenKeyboardIsShown: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Back presses still reach the IME and the rest of the chain, because false is always
        // returned and the key is never consumed.
        super.onKeyPreIme(keyCode, event)

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedWhenKeyboardIsShown?.invoke()
        }
        return false
    }
}
