package net.wellavik.planner.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.planner.ui.StringRes

fun RecyclerView.addSpaceBetweenItems(space: Int) {
    // Only adds the decoration if the list has none, so repeated calls do not stack spacing, and a
    // later space value is ignored.
    val isDecorationSet = this.itemDecorationCount != 0

    if (!isDecorationSet) {
        this.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every item but the last one gets the space on its right side
                parent.getChildAdapterPosition(view).takeIf { it != this@addSpaceBetweenItems.adapter?.itemCount?.minus(1) ?: -1 }?.let {
                    // Only the right edge is set, so the spacing suits horizontal lists;
                    // NO_POSITION items also get it.
                    outRect.right = space
                }
            }
        })
    }
}

/**
 * This extension function hides the keyboard when the user starts dragging the list.
 */
fun RecyclerView.hideKeyboardOnScroll(view: View? = null) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            // Hides the keyboard only when a user drag starts, not on programmatic or fling
            // scrolling.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                context?.let {
                    this@hideKeyboardOnScroll.context.hideKeyboard(view)
                }
            }
        }
    })
}

/**
 * This extension function will play the Accessibility Speaker while Recyclerview data list is empty
 */
fun RecyclerView.playAccessibilitySpeakerEmpty() {
    // Posting delays the announcement until after the current layout pass, so it is not lost while
    // the view updates.
    this.post {
        this.announceForAccessibility(
            context.getString(StringRes.emptyListAnnouncement)
        )
    }
}
