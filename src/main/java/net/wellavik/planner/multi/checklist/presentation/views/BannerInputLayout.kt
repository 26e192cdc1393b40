/*
 * Combines a title label and an input field from ChecklistInputBinding into one LinearLayout,
 * whose title, text, hint and input type are read from and written straight to the bound views
 * with no state of their own. At construction the XML attributes are applied through those same
 * setters, so the binding has to exist before init runs.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.planner.multi.checklist.Styleables
import net.wellavik.planner.multi.checklist.databinding.ChecklistInputBinding

/**
 * Input with a title label, used by the banner views
 */
class BannerInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,

    ) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Declared above init so it is initialized first, since the setters called in init all go
     * through it.
     */
    private val viewBinding =
        ChecklistInputBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(
            attrs,
            Styleables.bannerInputLayout,
            defStyleAttr,
            0
        ).apply {
            // Falls back to plain text input when the attribute is absent, and missing strings
            // become empty rather than null.
            val fontType = getInt(Styleables.inputType, InputType.TYPE_CLASS_TEXT)
            inputType = fontType
            title = getString(Styleables.inputTitle) ?: ""
            text = getString(Styleables.inputText) ?: ""
            hint = getString(Styleables.inputHint) ?: ""
            // The field stays editable unless the attribute is set to false.
            setEditable(getBoolean(Styleables.inputEditable, true))
            // Frees the typed array once all the attributes have been read.
            recycle()
        }
    }

    var title: String
        get() = viewBinding.tvInputTitle.text.toString()
        set(value) {
            viewBinding.tvInputTitle.text = value
        }

    var inputType: Int
        get() = viewBinding.etInput.inputType
        set(value) {
            viewBinding.etInput.inputType = value
        }

    var text: String
        get() = viewBinding.etInput.text.toString()
        set(value) {
            viewBinding.etInput.setText(value)
        }

    var hint: String
        get() = viewBinding.etInput.hint.toString()
        set(value) {
            viewBinding.etInput.hint = value
        }

    /**
     * Keeps the field clickable in both cases, so a click listener such as the date picker set by
     * BannerAccommodationView still fires; turning off focus stops typing when canEdit is false.
     */
    fun setEditable(canEdit: Boolean) {
        viewBinding.etInput.isClickable = true
        viewBinding.etInput.isFocusable = canEdit
        viewBinding.etInput.isFocusableInTouchMode = canEdit
    }
}
