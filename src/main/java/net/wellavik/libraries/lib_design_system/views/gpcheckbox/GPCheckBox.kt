/*
 * Shows a styled checkbox whose look is a left compound drawable chosen from its state, theme and
 * box type. The public entry points are checked, boxEnabled, setFailure and setHover. Each first
 * resyncs the drawable to checked or unchecked and re-enables the inner box. boxEnabled,
 * setFailure and setHover can then override that with a disabled, error or hover look and disable
 * the box. The inner box's change listener does the same resync and then forwards the new value to
 * onChecked.
 */
package net.wellavik.libraries.lib_design_system.views.gpcheckbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.wellavik.libraries.lib_design_system.R
import net.wellavik.libraries.lib_design_system.classes.ComponentTheme
import net.wellavik.libraries.lib_design_system.databinding.CheckBoxItemBinding

class GPCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onCheckedListener: ((Boolean) -> Unit)? = null
    /**
     * Called with the new checked value after the drawable has been resynced; it may be null.
     */
    var onChecked: ((Boolean) -> Unit)?
        get() = onCheckedListener
        set(value) {
            onCheckedListener = value
        }

    /**
     * Copied onto the inner CheckBox's contentDescription so screen readers announce it.
     */
    var accessibilityDescription: String = ""
        set(value) {
            viewBinding.checkbox.contentDescription = value
            field =value
        }

    /**
     * Inflated and attached to this layout on first access, which happens in init when the
     * listener is installed.
     */
    private val viewBinding by lazy {
        CheckBoxItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }
    /**
     * setState reads componentTheme and type, so init sets them from attributes before any
     * drawable is chosen.
     */
    private var componentTheme: ComponentTheme = ComponentTheme.PRIMARY
    private var type: CheckBoxType = CheckBoxType.SQUARE

    init {
        var boxEnabled: Boolean
        var checked: Boolean
        var isFailed: Boolean
        var isHover: Boolean
        var state = ComponentState.UNCHECKED
        // This listener is installed before attributes are applied. So a checked value of true
        // below already fires it and resyncs the drawable.
        viewBinding.checkbox.setOnCheckedChangeListener { v, isChecked ->
            syncStateWithChecked()
            onChecked?.invoke(isChecked)
        }

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GPCheckBox, defStyleAttr, 0)
            // The -1 default matches no enum value, so a missing attribute falls back to PRIMARY.
            componentTheme = ComponentTheme.fromValue(typedArray.getInt(R.styleable.GPCheckBox_colorScheme, -1)) ?: ComponentTheme.PRIMARY
            type = CheckBoxType.fromValue(typedArray.getInt(R.styleable.GPCheckBox_type, -1)) ?: CheckBoxType.SQUARE
            checked = typedArray.getBoolean(R.styleable.GPCheckBox_checked, false)
            this.checked = checked
            // Sets the drawable directly because a false value leaves the box unchanged and never
            // reaches the listener.
            setState(if (checked) ComponentState.CHECKED else state)
            // The flags below apply in order, and each one starts with a resync. So a later flag
            // present as false undoes an earlier one. For example, hasFailed true and then isHover
            // false ends with the box enabled and a plain checked or unchecked drawable.
            if (typedArray.hasValue(R.styleable.GPCheckBox_boxEnabled)) {
                boxEnabled = typedArray.getBoolean(R.styleable.GPCheckBox_boxEnabled, true)
                this.boxEnabled = boxEnabled
            }
            if (typedArray.hasValue(R.styleable.GPCheckBox_hasFailed)) {
                isFailed = typedArray.getBoolean(R.styleable.GPCheckBox_hasFailed, false)
                setFailure(isFailed)
            }
            if (typedArray.hasValue(R.styleable.GPCheckBox_isHover)) {
                isHover = typedArray.getBoolean(R.styleable.GPCheckBox_isHover, false)
                setHover(isHover)
            }
            accessibilityDescription = typedArray.getString(R.styleable.GPCheckBox_ctd) ?: ""
            typedArray.recycle()
        }
    }

    private fun setState(state: ComponentState) {
        viewBinding.checkbox.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, state.resolveDrawableRes(componentTheme, type)),
            null,
            null,
            null
        )
    }

    /**
     * Makes accessibility services treat this layout as a checkbox.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return CheckBox::class.java.name
    }

    /**
     * Setting true only resyncs and re-enables the box. Setting false shows the disabled drawable
     * and disables the inner box.
     */
    var boxEnabled: Boolean
        get() = viewBinding.checkbox.isEnabled
        set(enabled) {
            syncStateWithChecked()
            if (!enabled) {
                setState(ComponentState.DISABLED)
                disable()
            }
        }

    /**
     * The inner CheckBox notifies only on a real change. Such a change re-enables a disabled,
     * failed or hovered box through the listener.
     */
    var checked: Boolean
        get() = viewBinding.checkbox.isChecked
        set(checked) {
            viewBinding.checkbox.isChecked = checked
        }

    /**
     * Passing false clears any earlier error, hover or disabled look back to checked or unchecked.
     */
    fun setFailure(isFailed: Boolean) {
        syncStateWithChecked()
        if (isFailed) {
            setState(ComponentState.ERROR)
            disable()
        }
    }

    /**
     * Hover also disables the inner box, just as the error and disabled states do.
     */
    fun setHover(isHover: Boolean) {
        syncStateWithChecked()
        if (isHover) {
            setState(ComponentState.HOVER)
            disable()
        }
    }

    private fun disable() {
        viewBinding.checkbox.isEnabled = false
    }

    // Shows the checked or unchecked drawable and re-enables the box
    private fun syncStateWithChecked() {
        setState(if (checked) ComponentState.CHECKED else ComponentState.UNCHECKED)
        viewBinding.checkbox.isEnabled = true
    }

    enum class ComponentState {
        UNCHECKED,
        HOVER,
        CHECKED,
        DISABLED,
        ERROR;

        fun resolveDrawableRes(theme: ComponentTheme, type: CheckBoxType) = when (this) {
            UNCHECKED -> when (type) {
                CheckBoxType.RADIO -> R.drawable.ic_radio_unchecked
                CheckBoxType.SQUARE -> R.drawable.ic_checkbox_unchecked
            }

            HOVER -> when (type) {
                CheckBoxType.RADIO -> R.drawable.ic_radio_hover
                CheckBoxType.SQUARE -> R.drawable.ic_checkbox_hover
            }

            // Only CHECKED varies with theme. For example, SECONDARY with RADIO gives
            // ic_radio_checked_secondary, while PRIMARY with SQUARE gives ic_checkbox_checked.
            CHECKED -> when {
                theme == ComponentTheme.SECONDARY -> if (type == CheckBoxType.RADIO) R.drawable.ic_radio_checked_secondary else R.drawable.ic_checkbox_checked_secondary
                type == CheckBoxType.RADIO -> R.drawable.ic_radio_checked
                else -> R.drawable.ic_checkbox_checked
            }

            DISABLED -> when (type) {
                CheckBoxType.RADIO -> R.drawable.ic_radio_disabled
                CheckBoxType.SQUARE -> R.drawable.ic_checkbox_disabled
            }

            ERROR -> when (type) {
                CheckBoxType.RADIO -> R.drawable.ic_radio_error
                CheckBoxType.SQUARE -> R.drawable.ic_checkbox_error
            }
        }
    }
}
