/*
 * Keyboard helpers for an activity's window: switching the soft-input mode, measuring the visible
 * frame, detecting an open keyboard and hiding it. attachTouchListener walks the view tree once,
 * adding a listener to each non-EditText view, and that listener walks the tree again on every
 * touch to hide the keyboard for every EditText found. The chosen input mode is recorded in one
 * companion-level flag shared by all instances, and toggleSoftInputMode reads that flag.
 */
package net.wellavik.launcher.commons.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class KeyboardUtils {
    /**
     * Sets "adjust nothing" together with "state hidden" and clears the shared flag, so a later
     * toggleSoftInputMode call re-applies this mode.
     */
    fun setAdjustPan(activity: Activity) {
        try {
            val newMode = (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            activity.window.setSoftInputMode(newMode)
            softInputAdjust = false
        } catch (exc: Throwable) {
            exc.printStackTrace()
        }
    }

    /**
     * Returns the height of the visible window frame, or 0 when no view is given.
     */
    fun getVisibleFrameHeight(decorView: View?): Int {
        return if (decorView != null) {
            val r = Rect()
            decorView.getWindowVisibleDisplayFrame(r)
            // For example, a frame running from top 63 to bottom 1200 gives a height of 1137.
            r.bottom - r.top
        } else {
            0
        }
    }

    fun hideSoftInput(context: Context, decorView: View) {
        try {
            val windowToken = decorView.windowToken
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Any view in the window supplies the token, so passing an EditText or the decor view
            // hides the same keyboard; errors are only printed.
            imm.hideSoftInputFromWindow(windowToken, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun hideKeyboard(activity: Activity, decorView: View) {
        hideSoftInput(activity, decorView)
    }

    fun attachTouchListener(activity: Activity, view: View) {
        // EditTexts get no listener, so touching one does not hide the keyboard; ViewGroups get
        // one and are then descended into.
        if (view !is EditText) {
            view.setOnTouchListener(KeyboardTouchListener(activity, view))
        }
        if (view is ViewGroup) {
            val childCount: Int = view.childCount
            for (j in 0 until childCount) {
                val innerView: View = view.getChildAt(j)
                attachTouchListener(activity, innerView)
            }
        }
    }

    fun isKeyboardOpen(decorView: View?): Boolean {
        return if (decorView != null) {
            val r = Rect()
            decorView.getWindowVisibleDisplayFrame(r)

            val rootViewHeight: Int = decorView.rootView.height
            val keypadHeight: Int = rootViewHeight - r.bottom

            // Root height 2000 with visible bottom 1200 gives 800 > 300, so open; a visible bottom
            // of 1950 gives 50, so closed.
            keypadHeight > rootViewHeight * 0.15
        } else false
    }

    fun hideKeyboardForEditTexts(
        activity: Activity,
        view: View
    ) {
        // Only children are examined, so an EditText passed directly as the root is not hidden;
        // the walk is depth-first.
        if (view is ViewGroup) {
            val childCount: Int = view.childCount
            for (j in 0 until childCount) {
                val innerView: View = view.getChildAt(j)
                hideKeyboardForEditTexts(activity, innerView)
                if (innerView is EditText) {
                    instance.hideKeyboard(activity, innerView)
                }
            }
        }
    }

    class KeyboardTouchListener constructor(
        private val activity: Activity,
        private val view: View
    ) : View.OnTouchListener {
        override fun onTouch(
            v: View,
            event: MotionEvent
        ): Boolean {
            // Returning false leaves the touch unconsumed, so the view's own click and touch
            // handling still runs.
            instance.hideKeyboardForEditTexts(activity, view)
            return false
        }
    }

    companion object {
        @JvmField
        val instance = KeyboardUtils()
        /**
         * Starts true, so the first toggle applies adjust-resize; written by setAdjustPan and
         * setAdjustResize.
         */
        private var softInputAdjust = true
            private set

        /** Default **/
        @JvmStatic
        fun setAdjustResize(activity: Activity) {
            try {
                activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                softInputAdjust = true
            } catch (exc: Throwable) {
                exc.printStackTrace()
            }
        }

        @JvmStatic
        fun toggleSoftInputMode(activity: Activity) {
            if (softInputAdjust) {
                setAdjustResize(activity)
            } else {
                instance.setAdjustPan(activity)
            }
        }
    }
}
