package net.wellavik.planner.ui.classes.listeners

import android.os.SystemClock
import android.view.View

/**
 * A [View.OnClickListener] that swallows repeated clicks.
 *
 * The duration of the interval to swallow clicks is configurable, but defaults to 1000ms.
 * Any click attempts that occur within the duration since the last handled click are swallowed.
 *
 * @property intervalMillis The duration in milliseconds to wait before processing another click
 */
internal class OnSafeClickListener(
    private val intervalMillis: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    /**
     * Zero lets the first click through, because elapsed realtime is far above any interval at
     * that point.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Elapsed realtime is monotonic, so changing the wall clock cannot unblock clicks or block
        // them for good.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        // Only handled clicks reset the window. Swallowed clicks do not extend it.
        lastClickTime = SystemClock.elapsedRealtime()

        onSafeCLick(v)
    }
}
