/*
 * Bottom sheet helpers. One adds a hidden title that screen readers can announce. The other waits
 * for layout, finds the sheet frame inside a BottomSheetDialog, and sets its peek height, offset,
 * hide and collapse flags. It also registers callbacks that are invoked on two sheet states.
 */
package net.wellavik.planner.ui.extensions

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.libraries.android.extensions.setupAccessibility

fun BottomSheetDialogFragment.addAccessibilityTitle(title: String) {
    context?.let { context ->
        (view as? ViewGroup)?.let { viewGroup ->
            TextView(context).apply {
                text = title
                // With no content description, accessibility services read the title text itself,
                // and the view is added as the sheet's first child.
                contentDescription = null
                setupAccessibility()
                // A zero size keeps the title off screen while it stays in the view tree for
                // accessibility.
                width = 0
                height = 0
            }.also { viewGroup.addView(it, 0) }
        }
    }
}

/**
 * Behaviour is applied on the first global layout pass where the sheet is found, after which the
 * layout listener is removed. Only dialogs of type BottomSheetDialog are affected.
 */
fun BottomSheetDialogFragment.prepareBottomSheet(
    view: View,
    peekHeight: Int = 3,
    expandedOffset: Int = 0,
    isHideable: Boolean = true,
    skipCollapsed: Boolean = true,
    onCollapsed: (() -> Unit)? = null,
    onHidden: (() -> Unit)? = null
) {
    view.apply {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                (dialog as? BottomSheetDialog)?.let { bottomSheet ->
                    (bottomSheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout)?.let {
                        // The listener is removed before setup, so the behavior and the callback
                        // are configured once. Without this, every later layout pass would add
                        // another callback.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        BottomSheetBehavior.from(it).apply {
                            this.peekHeight = peekHeight
                            this.expandedOffset = expandedOffset
                            this.isHideable = isHideable
                            this.skipCollapsed = skipCollapsed
                            this.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                                override fun onStateChanged(bottomSheet: View, newState: Int) {
                                    // Only newState 4 runs onCollapsed and only 5 runs onHidden;
                                    // every other state is ignored.
                                    when (newState) {
                                        4 -> onCollapsed?.invoke()
                                        5 -> onHidden?.invoke()
                                    }
                                }

                                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                                }
                            })
                        }
                    }
                }
            }
        })
    }
}
