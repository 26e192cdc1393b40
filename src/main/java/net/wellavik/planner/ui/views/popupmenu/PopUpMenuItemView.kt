/*
 * A clickable frame for one popup menu entry that shows a label from title with a top icon from
 * drawableRes, tinted to the label's text color, and runs onClick when the frame is tapped.
 */
package net.wellavik.planner.ui.views.popupmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.planner.ui.databinding.ViewPopupMenuBottomSheetBinding

class PopUpMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: ViewPopupMenuBottomSheetBinding =
        ViewPopupMenuBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String? = null
        set(value) {
            field = value
            binding.ivPopupMenuTitle.text = value
        }
    var drawableRes: Int? = null
        set(value) {
            field = value
            value?.let {
                // If the resource gives no drawable, or drawableRes is set to null, the icon
                // already shown stays in place.
                context.getDrawableCompat(it)?.apply {
                    // Tint the icon with the title's text color
                    setTint(binding.ivPopupMenuTitle.currentTextColor)
                    binding.ivPopupMenuTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, this, null, null)
                }
            }
        }
    var onClick: (() -> Unit)? = null

    init {
        // onClick is read when the tap happens, so it can be set or changed after construction.
        setOnClickListener { onClick?.invoke() }
    }
}
