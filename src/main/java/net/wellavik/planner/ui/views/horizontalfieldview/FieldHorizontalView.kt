/*
 * Shows a title and subtitle in one row, filled from XML attributes or from the title and subtitle
 * properties, each of which writes its text into the row's layout.
 */
package net.wellavik.planner.ui.views.horizontalfieldview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.TwoTextRowBinding

class FieldHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // The layout is only inflated on first use of the binding
    private val binding by lazy { TwoTextRowBinding.inflate(LayoutInflater.from(context), this@FieldHorizontalView, true) }

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = field
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.subtitle.text = field
        }

    /**
     * Without attributes nothing here touches the binding, so the row stays uninflated and empty
     * until title or subtitle is first assigned.
     */
    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, StyleableIds.FieldHorizontalView, defStyleAttr, 0)
            title = array.getString(StyleableIds.FieldHorizontalView_title)
            subtitle = array.getString(StyleableIds.FieldHorizontalView_subtitle)
            array.recycle()
        }
    }
}
