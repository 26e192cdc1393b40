/*
 * Turns touches on a view into two hooks: an upward fling calls onSwipe and a confirmed single tap
 * calls onSingleTap. Both hooks are empty unless a subclass overrides them. onTouch passes every
 * event to a GestureDetector. The detector's listener returns true from onDown, which the detector
 * needs before it will report later flings and taps.
 */
package net.wellavik.launcher.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class SwipeTouchListener(c: Context) : View.OnTouchListener {

    val gestureDetector: GestureDetector = GestureDetector(c, SwipeGestureListener())

    open fun onSwipe() { }

    open fun onSingleTap() { }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    inner class SwipeGestureListener: GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(event1: MotionEvent, event2: MotionEvent, v: Float, v1: Float): Boolean {
            try {
                val diffY: Float = event2.rawY - event1.rawY
                // Only upward flings count. The end rawY must be more than 100 px above the start,
                // and the vertical velocity must exceed 100 in magnitude. Example: start 800 and
                // end 650 give diffY -150, so the distance test passes.
                if (diffY < 0
                    && Math.abs(diffY) > SWIPE_DISTANCE_THRESHOLD
                    && Math.abs(v1) > SWIPE_VELOCITY_THRESHOLD
                    && diffY < 0
                ) {
                    onSwipe()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // This returns false even when onSwipe ran, so the fling is never reported as
            // consumed.
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            onSingleTap()
            return true
        }
    }

    companion object {
        private const val SWIPE_DISTANCE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
