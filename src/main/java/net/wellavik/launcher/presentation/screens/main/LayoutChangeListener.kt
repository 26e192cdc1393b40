/*
 * Watches layout passes of the root FrameLayout and tells MainActivity when its root height has
 * changed.
 */
package net.wellavik.launcher.presentation.screens.main

import android.view.View
import android.widget.FrameLayout

class LayoutChangeListener(private val layout: FrameLayout, private val activity: MainActivity) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The callback's bounds are ignored and layout.height is read now, so a pass is forwarded
        // only when the activity judges the height changed.
        if (activity.hasRootHeightChanged(layout.height)) activity.onRootLayoutChanged()
    }
}
