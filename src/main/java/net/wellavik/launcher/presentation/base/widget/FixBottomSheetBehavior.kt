package net.wellavik.launcher.presentation.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * [BottomSheetBehavior] that additionally handles non-touch nested scrolls of the target view.
 */
class FixBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    /**
     * Only type 1 is passed on to ViewCompat.stopNestedScroll. Touch scrolls (type 0) are left entirely to super.
     */
    fun applyScrollType(view: View, type: Int) {
        // 1 is the non-touch nested scroll type
        if (type == 1) {
            ViewCompat.stopNestedScroll(view, 1)
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Super runs first, so the sheet takes its share of the scroll before applyScrollType.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        applyScrollType(target, type)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type
        )
        // Runs after super, matching the order in onNestedPreScroll.
        applyScrollType(target, type)
    }
}
