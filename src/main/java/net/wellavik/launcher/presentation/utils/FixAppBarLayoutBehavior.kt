/*
 * Extends AppBarLayout's default behavior so that a fling stops once the app bar reaches either
 * end. After each nested pre-scroll and nested scroll, the base handling runs first, and then
 * fixNestedFling checks the updated offset against the scroll direction.
 */
package net.wellavik.launcher.presentation.utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class FixAppBarLayoutBehavior : AppBarLayout.Behavior() {
    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int,
    ) {
        // Super runs first so topAndBottomOffset already reflects this step when fixNestedFling
        // reads it.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        fixNestedFling(dy, child, target, type)
    }

    override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
    ) {
        super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
        )
        // Only the unconsumed distance is checked here, since that is what is left over after the
        // scrolling child has taken its share.
        fixNestedFling(dyUnconsumed, child, target, type)
    }

    fun fixNestedFling(dy: Int, child: AppBarLayout, target: View, type: Int) {
        // TYPE_NON_TOUCH marks fling-driven scrolling, so touch drags are never stopped.
        if (type == ViewCompat.TYPE_NON_TOUCH) { // flinging
            val currentOffset: Int = this.topAndBottomOffset
            // Offset 0 means fully expanded and -totalScrollRange means fully collapsed; with a
            // range of 150, dy = 20 at offset -150 stops the fling, as does dy = -20 at offset 0.
            if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -child.getTotalScrollRange()) ) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
            }
        }
    }
}
