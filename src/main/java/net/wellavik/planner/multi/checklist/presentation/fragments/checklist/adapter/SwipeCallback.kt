/*
 * Extends FlexibleAdapter's ItemTouchHelperCallback so that each row chooses its own swipe
 * directions and reveals background views while being swiped. getMovementFlags takes the flags
 * from a SwipeableViewHolder before the base class builds the movement flags. After the base
 * drawing, onChildDraw moves the holder's left or right swipe view by an offset from
 * computeSwipeOffset. Holders that are not SwipeableViewHolder get no background movement.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.helpers.ItemTouchHelperCallback
import kotlin.math.abs

class SwipeCallback(adapterCallback: ItemTouchHelperCallback.AdapterCallback) : ItemTouchHelperCallback(adapterCallback) {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Each swipeable view holder supplies its own swipe flags before the base class computes the movement.
        if (viewHolder is SwipeableViewHolder) mSwipeFlags = viewHolder.getSwipeFlags()
        return super.getMovementFlags(
            recyclerView,
            viewHolder
        )
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        // Vertical movement wins when present; with both deltas zero the method returns before
        // touching any view.
        val translation = if (dY != 0f) dY else dX

        val swipeView: View?
        val swipeDirection: Int

        // Positive translation uses the right swipe view and negative the left one. Here 4 and 8
        // are only the codes computeSwipeOffset expects for positive and negative offsets.
        when {
            translation > 0 -> {
                swipeView = if (viewHolder is SwipeableViewHolder) viewHolder.getRightSwipeView() else null
                swipeDirection = 4
            }
            translation < 0 -> {
                swipeView = if (viewHolder is SwipeableViewHolder) viewHolder.getLeftSwipeView() else null
                swipeDirection = 8
            }
            else -> return
        }

        if (dY == 0f) {
            if (swipeView != null)
                swipeView.translationX = computeSwipeOffset(abs(translation), swipeView.width, swipeDirection)
        } else {
            if (swipeView != null)
                swipeView.translationY = computeSwipeOffset(abs(translation), swipeView.height, if (translation > 0) 1 else 2)
        }
    }

    // Only the part of the swipe beyond the view's size moves it, at half speed; other directions give 0.
    fun computeSwipeOffset(swipeRaw: Float, swipeView: Int, direction: Int): Float {
        // Example: swipeRaw 300 against a 200-pixel view gives (300 - 200) / 2 = 50 for code 4 and
        // -50 for code 8; swipeRaw 150 gives 0.
        val processedSwipe = when (direction) {
            4 -> if (swipeRaw < swipeView) 0f else swipeRaw - swipeView
            8 -> if (swipeRaw < swipeView) 0f else -(swipeRaw - swipeView)
            else -> 0f
        }
        return processedSwipe / 2
    }

    /**
     * Implemented by row view holders that supply per-row swipe flags and optional views to slide
     * during a swipe; a null view is not moved.
     */
    interface SwipeableViewHolder : ItemTouchHelperCallback.ViewHolderCallback {
        fun getSwipeFlags(): Int
        fun getLeftSwipeView(): View?
        fun getRightSwipeView(): View?
    }
}
