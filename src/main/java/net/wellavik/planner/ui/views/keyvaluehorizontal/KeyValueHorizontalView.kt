/*
 * Shows a key and value pair with an optional arrow icon; each property setter pushes its value
 * into the inflated layout, and XML attributes are applied through those setters at construction.
 */
package net.wellavik.planner.ui.views.keyvaluehorizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.ViewKeyValueHorizontalBinding

class KeyValueHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewKeyValueHorizontalBinding.inflate(LayoutInflater.from(context), this@KeyValueHorizontalView, true)

    var key: String? = null
        set(value) {
            field = value
            viewBinding.tvKey.text = field
        }

    var value: String? = null
        set(value) {
            // The setter parameter shadows the property named value, so this assigns the incoming
            // value.
            field = value
            viewBinding.tvValue.text = field
        }

    var hasArrow: Boolean = false
        set(value) {
            field = value
            viewBinding.ivArrow.setVisible(field)
        }

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, StyleableIds.KeyValueHorizontalView, defStyleAttr, 0)
            key = array.getString(StyleableIds.KeyValueHorizontalView_key)
            value = array.getString(StyleableIds.KeyValueHorizontalView_value)
            // Applying hasArrow here, even as false, sets the arrow's visibility; without
            // attributes the arrow keeps the layout's own state until hasArrow is assigned.
            hasArrow = array.getBoolean(StyleableIds.KeyValueHorizontalView_hasArrow,false)
            array.recycle()
        }
    }
}
