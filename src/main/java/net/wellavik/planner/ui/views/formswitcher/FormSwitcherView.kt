/*
 * Shows a label beside a switch, with an optional separator line, and reports switch changes
 * through a callback. Each property setter writes straight into the inflated layout, and the XML
 * attributes go through those same setters during construction. The switch listener is attached
 * only after the attributes are read, so an XML checked value never reaches onCheckChanged.
 */
package net.wellavik.planner.ui.views.formswitcher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.ViewFormSwitcherBinding

class FormSwitcherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewFormSwitcherBinding.inflate(LayoutInflater.from(context), this@FormSwitcherView, true)

    var text: String? = null
        set(value) {
            field = value
            viewBinding.tvFormSwitcherValue.text = field
        }

    var hasSeparator: Boolean = false
        set(value) {
            field = value
            viewBinding.vFormSwitcherSeparator.setVisible(field)
        }

    var checked: Boolean = false
        set(value) {
            field = value
            // Once the listener from init is attached, assigning a different value here makes the
            // switch fire onCheckChanged as well.
            viewBinding.sFormSwitcherSwitch.isChecked = field
        }

    var switcheable: Boolean = true
        set(value) {
            field = value
            // Only click handling is turned off; the switch still shows whatever checked sets.
            viewBinding.sFormSwitcherSwitch.isClickable = field
        }

    var onCheckChanged: ((Boolean) -> Unit)? = null

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, StyleableIds.FormSwitcherView, defStyleAttr, 0)
            text = array.getString(StyleableIds.FormSwitcherView_text)
            hasSeparator = array.getBoolean(StyleableIds.FormSwitcherView_hasSeparator, false)
            checked = array.getBoolean(StyleableIds.FormSwitcherView_checked, false)
            array.recycle()
        }

        viewBinding.sFormSwitcherSwitch.setOnCheckedChangeListener { _, isChecked ->
            onCheckChanged?.invoke(isChecked)
        }
    }
}
