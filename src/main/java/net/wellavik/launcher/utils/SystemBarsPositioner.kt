package net.wellavik.launcher.utils

import android.view.View
import net.wellavik.launcher.commons.utils.KeyboardUtils
import net.wellavik.launcher.helpers.BarVisibilityController
import uy.com.casamiento.launcher.R

/**
 * Sizes the web view to the part of the window that the locked bars leave free.
 */
class SystemBarsPositioner {

    fun updateWebViewHeight(controller: BarVisibilityController) {
        // Does nothing until container is set.
        val view = container ?: return
        val barHeight = view.resources.getDimension(R.dimen.bars_height).toInt()
        // Each locked bar takes one bars_height off the visible frame: 1800 less two 56-pixel bars
        // gives 1688.
        var height = KeyboardUtils().getVisibleFrameHeight(view)
        if (controller.isTopLocked()) height -= barHeight
        if (controller.isBottomLocked()) height -= barHeight
        controller.applyHeight(height)
    }

    companion object {
        /** The window's content view whose frame the bars sit in. */
        var container: View? = null
    }
}
