/*
 * Extends WebView so that vertical touch drags and flings take part in AndroidX nested scrolling
 * as a child view. Touches pass through onInterceptTouchEvent and onTouchEvent. These track the
 * active pointer and lastMotionY, offer each move to the parent first through
 * dispatchNestedPreScroll, report the rest through dispatchNestedScroll, and then hand the event
 * on to WebView's own handling. When the finger lifts, the VelocityTracker's speed decides between
 * a nested fling through dispatchFlingVelocity and startFling, or an OverScroller spring back. The
 * child protocol goes to one NestedScrollingChildHelper, while the touch fields and
 * velocityTracker are state that is set up on ACTION_DOWN and released by endTouch.
 */
package net.wellavik.planner.ui.views.webview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ViewCompat
import kotlin.math.max

class NestedScrollWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.webViewStyle) : WebView(context, attrs, defStyleAttr), NestedScrollingChild, NestedScrollingParent {

    /**
     * Y of the active pointer at the last handled event; each move's delta is measured from it.
     */
    private var lastMotionY: Int = 0
    private var isBeingDragged: Boolean = false
    /**
     * Reused out-arrays for the helper, here and in scrollConsumed below; only index 1, the y
     * value, is ever read.
     */
    private val scrollOffset: IntArray = IntArray(2)
    private val scrollConsumed: IntArray = IntArray(2)
    /**
     * Sum of the y shifts this view took in the window during the current gesture. It is added to
     * the copy fed to the velocity tracker, so speed is measured as if the view had not moved.
     */
    private var nestedYOffset: Int = 0
    /**
     * Id of the pointer whose movement drives scrolling; it is INVALID_POINTER_ID between
     * gestures.
     */
    private var activePointerId: Int = MotionEvent.INVALID_POINTER_ID
    private val nestedScrollHelper: NestedScrollingChildHelper

    private var minFlingVelocity: Int = 0
    private var maxFlingVelocity: Int = 0
    private var touchSlop: Int = 0
    private var scroller: OverScroller? = null
    private var velocityTracker: VelocityTracker? = null

    init {
        // The built-in overscroll effect is turned off; this view runs its own OverScroller spring
        // back at the edges instead.
        overScrollMode = View.OVER_SCROLL_NEVER
        initScrolling()

        nestedScrollHelper = NestedScrollingChildHelper(this)
        isNestedScrollingEnabled = true
    }

    /**
     * Ends the drag and the nested scroll and frees the tracker; the next gesture obtains a new
     * one.
     */
    fun endTouch() {
        isBeingDragged = false
        recycleVelocityTracker()
        stopNestedScroll()
    }


    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollHelper.isNestedScrollingEnabled()
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollHelper.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)
    }


    /**
     * Reports no axes as a nested scrolling parent, so the axis check in onInterceptTouchEvent
     * passes whenever the slop is exceeded.
     */
    override fun getNestedScrollAxes(): Int {
        return SCROLL_AXIS_NONE
    }

    /**
     * The pointer index comes from the action bits as (action and mask) shr shift. When the lifted
     * pointer is the active one, tracking moves to another pointer: index 0 hands over to 1, and
     * any other index hands over to 0. Velocity history is cleared because it came from the old
     * finger.
     */
    fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastMotionY = ev.getY(newPointerIndex).toInt()
            activePointerId = ev.getPointerId(newPointerIndex)
            velocityTracker?.clear()
        }
    }

    /**
     * A positive velocity raises scrollY. The parent is offered the velocity first; if it takes
     * it, nothing else happens. Otherwise the parent is told whether this view flings, and
     * startFling runs when it can.
     */
    fun dispatchFlingVelocity(velocity: Int) {
        // No fling when already at the edge the fling moves towards
        val canFling = (scrollY > 0 || velocity > 0) &&
                (scrollY < scrollRange || velocity < 0)

        // Example: scrollY 0 with velocity -800 gives canFling false, since the view is at the top
        // and the fling heads up. With scrollRange 2000, scrollY 2000 and velocity 800 also gives
        // false.
        val velocityDy = velocity.toFloat()
        if (!dispatchNestedPreFling(0f, velocityDy)) {
            dispatchNestedFling(0f, velocityDy, canFling)
            if (canFling) {
                startFling(velocity)
            }
        }
    }

    /**
     * Keeps one tracker per gesture: it is obtained when absent and emptied otherwise, so
     * ACTION_DOWN never mixes in samples from an earlier gesture.
     */
    fun resetVelocityTracker() {
        val velocityTracker = this.velocityTracker
        if (velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain()
        } else {
            velocityTracker.clear()
        }
    }

    /**
     * Reads touch slop and fling speed limits scaled for the display density; it runs from init,
     * so the values exist before any touch.
     */
    fun initScrolling() {

        scroller = OverScroller(context)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }

    /**
     * Content height from computeVerticalScrollRange, used as the lower bound for spring back and
     * for the fling edge check.
     */
    val scrollRange: Int
        get() = computeVerticalScrollRange()

    /**
     * Returning true takes the gesture away from WebView's normal dispatch and routes later events
     * to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // Once a drag is underway, every move is claimed without further checks.
        if (ev.action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true
        }

        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                val activePointerId = activePointerId
                if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    if (pointerIndex >= 0) {
                        val y = ev.getY(pointerIndex).toInt()
                        // A move counts as a drag only when it goes beyond touchSlop from
                        // lastMotionY; with slop 16, a 10 px move is ignored.
                        if (Math.abs(y - lastMotionY) > touchSlop &&
                                nestedScrollAxes and View.SCROLL_AXIS_VERTICAL == 0) {

                            // The tracker starts with this event and the nested offset restarts,
                            // then the parent is kept from intercepting the rest of the gesture.
                            isBeingDragged = true
                            lastMotionY = y
                            ensureVelocityTracker()
                            velocityTracker?.addMovement(ev)
                            nestedYOffset = 0

                            val parent = parent
                            parent?.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }

            MotionEvent.ACTION_DOWN -> {
                lastMotionY = ev.y.toInt()
                activePointerId = ev.getPointerId(0)

                resetVelocityTracker()
                velocityTracker?.addMovement(ev)
                scroller?.computeScrollOffset()

                // A touch landing while the scroller is still moving is claimed at once as a drag;
                // computeScrollOffset above refreshes isFinished first.
                isBeingDragged = scroller?.isFinished != true
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isBeingDragged = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                recycleVelocityTracker()
                // springBack returns true when scrollY lies outside 0..scrollRange and an
                // animation starts, which then needs a redraw.
                if (scroller?.springBack(scrollX, scrollY, 0, 0, 0, scrollRange) == true) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                stopNestedScroll()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
            }
        }
        return isBeingDragged
    }

    /**
     * Handles each event for nested scrolling and then always passes the original event to
     * WebView, so the page's own scrolling and clicks still run.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        ensureVelocityTracker()

        // The velocity tracker is fed a copy shifted by nestedYOffset, while ev reaches super
        // unchanged; the copy is recycled at the end.
        val vtev: MotionEvent = MotionEvent.obtain(ev)

        val action: Int = ev.action

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0
        }
        vtev.offsetLocation(0f, nestedYOffset.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {

                // Touching during a running fling stops it and starts a drag straight away.
                isBeingDragged = scroller?.isFinished != true
                if (isBeingDragged) {
                    val parent = parent
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

                if (scroller?.isFinished != true) {
                    scroller?.abortAnimation()
                }
                lastMotionY = ev.y.toInt()
                activePointerId = ev.getPointerId(0)

                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                var deltaY: Int
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                if (activePointerIndex >= 0) {
                    val y = ev.getY(activePointerIndex).toInt()
                    // Positive when the finger moves up, which matches the direction in which
                    // scrollY grows.
                    deltaY = lastMotionY - y

                    // The parent may consume part of deltaY first. What it takes is subtracted,
                    // and its shift of this view in the window is added to the offsets.
                    if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                        deltaY -= scrollConsumed[1]
                        vtev.offsetLocation(0f, scrollOffset[1].toFloat())
                        nestedYOffset += scrollOffset[1]
                    }

                    // Example: deltaY 20 with touchSlop 8 starts the drag and leaves 12, so the
                    // content does not jump by the slop.
                    if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
                        val parent = parent
                        parent?.requestDisallowInterceptTouchEvent(true)

                        isBeingDragged = true
                        if (deltaY > 0) {
                            deltaY -= touchSlop
                        } else {
                            deltaY += touchSlop
                        }
                    }

                    if (isBeingDragged) {
                        // lastMotionY is stored relative to the view's shifted position, so the
                        // next delta leaves out the parent's movement.
                        lastMotionY = y - scrollOffset[1]

                        val oldY = scrollY
                        // scrollY - oldY is zero at this point, so the whole of deltaY is reported
                        // to the parent as unconsumed.
                        val rangeY = deltaY - (scrollY - oldY)
                        if (dispatchNestedScroll(0, scrollY - oldY, 0, rangeY, scrollOffset)) {
                            lastMotionY -= scrollOffset[1]
                            vtev.offsetLocation(0f, scrollOffset[1].toFloat())
                            nestedYOffset += scrollOffset[1]
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {

                if (isBeingDragged) {
                    val velocityTracker = this.velocityTracker
                    // Velocity is in pixels per second, capped at maxFlingVelocity. It is negated
                    // for the fling because a finger moving up gives a negative value but must
                    // raise scrollY.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val initialVelocity = velocityTracker?.getYVelocity(activePointerId)?.toInt()
                            ?: 0

                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        dispatchFlingVelocity(-initialVelocity)
                    } else {
                        if (scroller?.springBack(scrollX, scrollY, 0, 0, 0, scrollRange) == true) {
                            ViewCompat.postInvalidateOnAnimation(this)
                        }
                    }
                }

                activePointerId = MotionEvent.INVALID_POINTER_ID
                endTouch()
            }
            MotionEvent.ACTION_CANCEL -> {

                if (isBeingDragged && childCount > 0) {
                    if (scroller?.springBack(scrollX, scrollY, 0, 0, 0, scrollRange) == true) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID
                endTouch()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The new pointer becomes the active one, and lastMotionY jumps to it so no delta
                // is taken across fingers.
                val index: Int = ev.actionIndex
                lastMotionY = ev.getY(index).toInt()
                activePointerId = ev.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
                // Re-reads lastMotionY from whichever pointer is active after the handover.
                lastMotionY = ev.getY(ev.findPointerIndex(activePointerId)).toInt()
            }
        }

        velocityTracker?.addMovement(vtev)
        vtev.recycle()
        return super.onTouchEvent(ev)
    }

    /**
     * Posts the script to the UI thread, where WebView calls must run. The null callback drops any
     * result, and a context that is not an Activity makes the cast throw ClassCastException.
     */
    fun runJavascript(script: String) {
        (context as Activity).runOnUiThread { evaluateJavascript(script, null) }
    }

    fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Fling bounds: with height 1000, no padding and a first child 3000 tall, maxY is 2000 and up
     * to 500 px of overscroll is allowed. Nothing happens when there is no child.
     */
    fun startFling(velocity: Int) {
        if (childCount > 0) {
            val height = height - paddingBottom - paddingTop
            val bottom = getChildAt(0).height

            scroller?.fling(scrollX, scrollY, 0, velocity, 0, 0, 0,
                    max(0, bottom - height), 0, height / 2)
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Nulling the field after recycle keeps the released tracker from being reused;
     * ensureVelocityTracker or resetVelocityTracker obtains a new one.
     */
    fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
