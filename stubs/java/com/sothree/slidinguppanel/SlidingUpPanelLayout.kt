/*
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout (com.sothree.slidinguppanel:library is served
 * only as a pre-AndroidX build). Its first child is the main content, its second the panel; the panel
 * lies below the bottom edge while COLLAPSED or HIDDEN and covers the layout while EXPANDED. Only the
 * members the app calls: panelState, isTouchEnabled and the slide listeners. The panel moves only from code:
 * with no hand drag, isTouchEnabled (which in the library turns the drag off) changes nothing here, and
 * taps always reach the children.
 */
package com.sothree.slidinguppanel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class SlidingUpPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    interface PanelSlideListener {
        fun onPanelSlide(panel: View, slideOffset: Float)
        fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState)
    }

    private val listeners = mutableListOf<PanelSlideListener>()

    var isTouchEnabled: Boolean = true

    var panelState: PanelState = PanelState.COLLAPSED
        set(value) {
            if (value == PanelState.DRAGGING || value == field) return
            val previous = field
            field = value
            val panel = panel() ?: return
            placePanel(panel)
            val offset = if (value == PanelState.EXPANDED) 1f else 0f
            listeners.toList().forEach {
                it.onPanelSlide(panel, offset)
                it.onPanelStateChanged(panel, previous, value)
            }
        }

    fun addPanelSlideListener(listener: PanelSlideListener) {
        listeners.add(listener)
    }

    fun removePanelSlideListener(listener: PanelSlideListener) {
        listeners.remove(listener)
    }

    private fun panel(): View? = if (childCount > 1) getChildAt(1) else null

    private fun placePanel(panel: View) {
        panel.translationY = if (panelState == PanelState.EXPANDED || panelState == PanelState.ANCHORED) 0f else height.toFloat()
        panel.visibility = if (panelState == PanelState.HIDDEN || panelState == PanelState.COLLAPSED) View.INVISIBLE else View.VISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        panel()?.let { placePanel(it) }
    }
}
