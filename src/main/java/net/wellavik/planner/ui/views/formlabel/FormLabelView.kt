package net.wellavik.planner.ui.views.formlabel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.showIf
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.ViewFormLabelBinding

/**
 * Compound form row that shows either a value or, when there is none, a placeholder in the hint
 * color.
 */
class FormLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewFormLabelBinding.inflate(LayoutInflater.from(context), this@FormLabelView, true)

    // Without text, the label keeps showing its placeholder in the hint color
    var text: String? = null
        set(value) {
            field = value
            val hasText = !value.isNullOrEmpty()
            viewBinding.tvValue.setTextColor(if (hasText) textColor else hintColor)
            viewBinding.tvValue.text = if (hasText) { value } else { placeHolder }
        }

    /**
     * Reading returns the placeholder itself, independent of any value currently shown.
     */
    var placeHolder: String? = null
        set(value) {
            field = value
            // The placeholder is only shown, in the hint color, while no value is set.
            if (text.isNullOrEmpty()) {
                viewBinding.tvValue.setTextColor(hintColor)
                viewBinding.tvValue.text = value
            }
        }

    private val hintColor get() = getColorCompat(context, ColorRes.hint_color)
    private val textColor get() = getColorCompat(context, ColorRes.text_color)

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, StyleableIds.FormLabelView, defStyleAttr, 0)
            // Text is applied before the placeholder; an XML placeholder only shows without an XML
            // text.
            text = array.getString(StyleableIds.FormLabelView_text)
            placeHolder = array.getString(StyleableIds.FormLabelView_placeHolder)
            // The separator line is hidden unless the attribute enables it.
            setLineVisible(array.getBoolean(StyleableIds.FormLabelView_lineVisible, false))
            array.recycle()
        }
    }

    fun setLineVisible(enable: Boolean) {
        viewBinding.vSeparator.showIf(enable)
    }
}
