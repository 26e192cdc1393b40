package net.wellavik.libraries.lib_design_system.listeners

import android.os.SystemClock
import android.view.View

// Ignores clicks that arrive sooner than minIntervalMillis after the last accepted one.
class SafeClickListener(
    private var minIntervalMillis: Int = 1_000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes once the device has been up longer than
     * minIntervalMillis.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
