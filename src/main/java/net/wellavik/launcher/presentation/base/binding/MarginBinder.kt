/*
 * A data-binding adapter that switches a view's bottom margin between the marginBottomExpanded and
 * marginBottomCollapsed dimens. The left, top and right margins stay as they are. getDimension
 * gives pixels, which toInt truncates. Reassigning layoutParams makes the view lay out again. The
 * view's params must be MarginLayoutParams, or the cast throws.
 */
package net.wellavik.launcher.presentation.base.binding

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import net.wellavik.launcher.presentation.DimenRes

object MarginBinder {

    @BindingAdapter("layout_verticalMargin")
    @JvmStatic
    fun setVerticalMargins(view: View, isExpanded: Boolean) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        if (isExpanded) {
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                view.context.resources.getDimension(DimenRes.marginBottomExpanded).toInt())
        } else {
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                view.context.resources.getDimension(DimenRes.marginBottomCollapsed).toInt())
        }
        view.layoutParams = params
    }
}
