/*
 * A data-binding adapter that sets a ConstraintLayout child's horizontal bias. isRtl chooses the
 * biasStart dimen resource when true and biasEnd otherwise. The value is read as a float through
 * TypedValue, and layoutParams is reassigned so the view lays out again.
 */
package net.wellavik.launcher.presentation.base.binding

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import net.wellavik.launcher.presentation.DimenRes

object ConstraintBiasBinder {

    @BindingAdapter("layout_constraintHorizontal_bias")
    @JvmStatic
    fun applyLayoutBias(view: View, isRtl: Boolean) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        val outValue = TypedValue()
        if (isRtl)
            view.resources.getValue(DimenRes.biasStart, outValue, true)
        else
            view.resources.getValue(DimenRes.biasEnd, outValue, true)

        params.horizontalBias = outValue.float
        view.layoutParams = params
    }
}
