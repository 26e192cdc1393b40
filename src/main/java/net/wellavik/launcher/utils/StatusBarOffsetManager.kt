/*
 * Reports to a callback the visible height of the SystemBarsPositioner container, less the bars
 * height while the callback is enabled. It recomputes at construction and on each layout change
 * until detach removes the listener and drops the callback.
 */
package net.wellavik.launcher.utils

import android.view.View
import net.wellavik.launcher.commons.utils.KeyboardUtils
import uy.com.casamiento.launcher.R

class StatusBarOffsetManager(
    private var listener: OffsetCallback?
) {
    interface OffsetCallback {
        val isEnabled: Boolean
        fun onOffsetChanged(offset: Int)
    }

    private var layoutListener: View.OnLayoutChangeListener? = null

    init {
        updateOffset()
        layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateOffset()
        }

        SystemBarsPositioner.container?.addOnLayoutChangeListener(layoutListener)
    }

    fun detach() {
        SystemBarsPositioner.container?.removeOnLayoutChangeListener(layoutListener)
        listener = null
        layoutListener = null
    }

    fun updateOffset() {
        val container = SystemBarsPositioner.container

        val visibleHeight = KeyboardUtils().getVisibleFrameHeight(container)
        var heightAdjustment = 0

        if (listener?.isEnabled == true) {
            // For example, an 1800 px visible frame with bars_height of 150 px gives 1650. An
            // enabled callback needs a container with a context here.
            heightAdjustment = container?.context?.resources?.getDimension(R.dimen.bars_height)!!.toInt()
        }

        listener?.onOffsetChanged(visibleHeight - heightAdjustment)
    }
}
