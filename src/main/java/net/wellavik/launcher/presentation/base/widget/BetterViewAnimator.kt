package net.wellavik.launcher.presentation.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewAnimator
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState

/**
 * Shows the child view that matches the current [UiState].
 */
class BetterViewAnimator(context: Context, attrs: AttributeSet) : ViewAnimator(context, attrs) {
    init {
        // Only the displayed child is measured, so hidden children of other sizes do not change
        // this view's size.
        setMeasureAllChildren(false)
    }

    /**
     * Setting the state switches the visible child. Idle and Loading both show the loading view;
     * the failure results show the error child when the layout has one (cards wrap their
     * StateCardErrorLayout in an error_view), any other result the result view.
     */
    var state: UiState = UiState.Idle
        set(value) {
            field = value
            displayedChildId = when (value) {
                UiState.Idle,
                UiState.Loading -> ViewIds.loading_view
                UiState.Empty -> ViewIds.empty_view
                is UiState.Failure, is UiState.Error, is UiState.ErrorMarkdown, is UiState.FatalError ->
                    if (hasChild(ViewIds.error_view)) ViewIds.error_view else ViewIds.result_view
                is UiState.Result2 -> ViewIds.result_view
            }
        }

    /**
     * Reads the id of the child now shown. Setting the id already shown does nothing. An id with
     * no matching child throws IllegalArgumentException naming the resource entry.
     */
    private fun hasChild(id: Int) = (0 until childCount).any { getChildAt(it).id == id }

    var displayedChildId: Int
        get() = getChildAt(displayedChild).id
        set(value) {
            if (displayedChildId == value) return

            for (i in 0 until childCount) {
                if (getChildAt(i).id == value) {
                    displayedChild = i
                    return
                }
            }

            val name = resources.getResourceEntryName(value)
            throw IllegalArgumentException("No view with ID $name")
        }
}
