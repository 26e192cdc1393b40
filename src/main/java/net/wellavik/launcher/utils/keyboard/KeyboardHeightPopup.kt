package net.wellavik.launcher.utils.keyboard

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard: an invisible full-height popup that resizes with the keyboard, so
 * its visible frame tells how much of the screen the keyboard covers. The observer hears of each
 * change while the popup is shown.
 */
class KeyboardHeightPopup(private val activity: Activity?) : PopupWindow(activity),
    ViewTreeObserver.OnGlobalLayoutListener {

    private val popupView: View = View(activity)
    private var observer: KeyboardStateObserver? = null
    /**
     * -1 never equals a measured height, which is at least 0, so the first layout always reports.
     */
    private var lastKeyboardHeight = -1

    var isKeyboardOpen = false
        private set

    init {
        contentView = popupView
        // ADJUST_RESIZE makes the popup's window shrink with the keyboard, and that shrinking is
        // what gets measured.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width keeps it out of sight; only its height is used.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setObserver(observer: KeyboardStateObserver) {
        this.observer = observer
    }

    /** Shows the popup over the activity's content; it needs that content attached to a window. */
    fun showPopup() {
        val parent = activity?.findViewById<View>(android.R.id.content) ?: return
        // Without a window token the popup cannot be shown yet; the call is skipped, not retried.
        if (!isShowing && parent.windowToken != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun dismissPopup() {
        // The observer is cleared first so a layout pass during dismissal reports nothing.
        observer = null
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dismiss()
    }

    override fun onGlobalLayout() {
        val screenHeight = activity?.window?.decorView?.height ?: return
        val frame = Rect()
        popupView.getWindowVisibleDisplayFrame(frame)
        // Screen 2000 with frame bottom 1200 gives 800; a frame reaching past the screen gives 0.
        val keyboardHeight = (screenHeight - frame.bottom).coerceAtLeast(0)
        if (keyboardHeight == lastKeyboardHeight) return
        lastKeyboardHeight = keyboardHeight
        // Below a sixth of the screen the difference is the navigation bar, not a keyboard.
        isKeyboardOpen = keyboardHeight > screenHeight / 6
        observer?.onVisibilityChanged(isKeyboardOpen, keyboardHeight, frame.bottom - frame.top)
    }
}
