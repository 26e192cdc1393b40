/*
 * Provides a form field that shows either an editable EditText or a read-only clickable text
 * value, chosen once from XML attributes in init. Most properties pass straight through to the
 * bound child views, and the read-only value's gray text color doubles as the marker that the
 * placeholder is showing. init reads the attributes in a fixed order because several setters
 * branch on flags set earlier. After that it installs either the text watcher or the value click
 * listener, and the password toggle if enabled. Setting error turns the underline red and hides
 * the bottom label, and typing clears the error again.
 */
package net.wellavik.planner.ui.views.forminput

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisibleIf
import net.wellavik.libraries.android.extensions.setVisibleWhen
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.DrawableRes
import net.wellavik.planner.ui.ResourceIds
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.ViewFormInputBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

@Suppress("unused")
class FormInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the children are added to this layout, and the binding
     * is public so callers can reach the child views.
     */
    val viewBinding: ViewFormInputBinding = ViewFormInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts false to match the masked state set in init, and only the right-icon click handler
     * flips it.
     */
    private var passwordVisible = false
    var onValueClick: (() -> Unit)? = null
    var onTextChanged: ((String) -> Unit)? = null

    /**
     * Colors are resolved on every read, and the text getter compares against grayColor to tell
     * the placeholder from real text.
     */
    private val errorColor get() = context.getColorCompat(ColorRes.errorColor)
    private val grayColor get() = context.getColorCompat(ColorRes.grayColor)
    private val textColor get() = context.getColorCompat(ColorRes.textColor)

    private var nextFocusDown: Int
        get() = viewBinding.input.nextFocusDownId
        set(value) { viewBinding.input.nextFocusDownId = value }

    private var nextFocusForward: Int
        get() = viewBinding.input.nextFocusForwardId
        set(value) { viewBinding.input.nextFocusForwardId = value }

    private var autofillHints: String?
        get() = when {
            // Returns only the first hint, and always null below API 26 (Android O).
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> viewBinding.input.autofillHints?.firstOrNull()
            else -> null
        }
        set(value) {
            // A null or empty value leaves the existing hints untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !value.isNullOrEmpty())
                viewBinding.input.setAutofillHints(value)
        }

    private var imeOptions: Int
        get() = viewBinding.input.imeOptions
        set(value) { viewBinding.input.imeOptions = value }

    private var maxLength: Int
        get() = viewBinding.input.filters?.filterIsInstance<InputFilter.LengthFilter>()?.firstOrNull()?.max ?: 0
        set (value) {
            if (value > 0) viewBinding.input.filters += InputFilter.LengthFilter(value)
        }

    private var inputType: Int
        get() = viewBinding.input.inputType
        set(value) { viewBinding.input.inputType = value }

    private var enableLine: Boolean
        get() = viewBinding.line.isVisible
        set(value) { viewBinding.line.setVisibleWhen(value) }

    private var enableTopLabel: Boolean
        get() = viewBinding.topLabel.isVisible
        set(value) { viewBinding.topLabel.setVisibleWhen(value) }

    private var enableBottomLabel: Boolean
        get() = viewBinding.bottomLabel.isVisible
        set(value) { viewBinding.bottomLabel.setVisibleWhen(value) }

    private var bottomLabel: String? = null
        set(value) { field = value; viewBinding.bottomLabel.text = this.bottomLabel }

    var error: String? = null
        set(value) {
            field = value
            viewBinding.error.text = field
            // Example: "Required" makes the line red and hides the bottom label, while null or ""
            // makes it gray and shows the label. Because init assigns error after
            // enableBottomLabel, a missing error attribute makes the bottom label visible
            // regardless of enableBottomLabel.
            val isNullOrEmpty = field.isNullOrEmpty()
            viewBinding.line.setBackgroundColor(if (isNullOrEmpty) grayColor else errorColor)
            this.enableBottomLabel = isNullOrEmpty
        }

    private var enableInput = false
        set(value) { field = value; viewBinding.input.setVisibleIf(field); viewBinding.value.setVisibleIf(!field) }

    var placeHolder: String? = null
        set(value) {
            field = value
            // In read-only mode the placeholder is written only while the value is empty. In init,
            // text runs first and leaves gray text, so the later placeHolder assignment still
            // shows here.
            if (this.enableInput) viewBinding.input.hint = field
            else if (this.text.isNullOrEmpty()) { viewBinding.value.setTextColor(grayColor); viewBinding.value.text = field }
        }

    private var passwordToggleEnabled = false
        set(value) {
            field = value
            viewBinding.rightIcon.setVisibleIf(value)
            // With the toggle on, the rightIcon setter ignores its value, so an XML rightIcon is
            // dropped because init assigns it after this flag.
            if (value) viewBinding.rightIcon.setImageResource(DrawableRes.showPasswordIcon)
        }

    var rightIcon: Drawable?
        get() = viewBinding.rightIcon.drawable
        set(value) { if (!this.passwordToggleEnabled) { viewBinding.rightIcon.setImageDrawable(value); viewBinding.rightIcon.setVisibleIf(value != null) } }

    /** When the input is disabled, an empty value shows the placeholder in gray. */
    var text: String?
        get() = if (this.enableInput) viewBinding.input.text.toString()
            else if (viewBinding.value.currentTextColor == grayColor) "" else viewBinding.value.text.toString()
        set(value) {
            if (this.enableInput) {
                // Once the watcher is installed, this fires onTextChanged and clears error like
                // typing does.
                viewBinding.input.setText(value)
            } else if (value.isNullOrEmpty()) {
                viewBinding.value.setTextColor(grayColor)
                viewBinding.value.text = this.placeHolder
            } else {
                viewBinding.value.setTextColor(textColor)
                viewBinding.value.text = value
            }
            // Only the message and the line color are reset, so the error field keeps its old
            // value and the bottom label stays hidden.
            viewBinding.line.setBackgroundColor(grayColor)
            viewBinding.error.text = null
        }

    var topLabel: String? = null
        set(value) { field = value; viewBinding.topLabel.text = this.topLabel }

    /**
     * Returns null in read-only mode, where the EditText is hidden.
     */
    val input: EditText? get() = if (this.enableInput) viewBinding.input else null

    init {
        // A view created in code skips this block, so enableInput stays false and the view runs in
        // read-only mode with a click listener.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableIds.FormInputView, defStyleAttr, 0).run {
                enableLine = getBoolean(StyleableIds.FormInputView_enableLine, false)
                enableTopLabel = getBoolean(StyleableIds.FormInputView_enableTopLabel, false)
                enableBottomLabel = getBoolean(StyleableIds.FormInputView_enableBottomLabel, false)
                // Must run before text and placeHolder, because their setters choose a branch from
                // this flag.
                enableInput = getBoolean(StyleableIds.FormInputView_enableInput, false)
                text = getString(StyleableIds.FormInputView_text)
                placeHolder = getString(StyleableIds.FormInputView_placeHolder)
                topLabel = getString(StyleableIds.FormInputView_topLabel)
                bottomLabel = getString(StyleableIds.FormInputView_bottomLabel)
                error = getString(StyleableIds.FormInputView_error)
                // Defaults are the current values, so a missing attribute keeps the EditText's own
                // setting.
                inputType = getInt(StyleableIds.FormInputView_inputType, inputType)
                passwordToggleEnabled = getBoolean(StyleableIds.FormInputView_passwordToggleEnabled, false)
                rightIcon = getDrawable(StyleableIds.FormInputView_rightIcon)
                imeOptions = getInt(StyleableIds.FormInputView_imeOptions, imeOptions)
                autofillHints = getString(StyleableIds.FormInputView_autofillHints)
                maxLength = getInt(StyleableIds.FormInputView_maxLength, maxLength)
                nextFocusDown = getInt(StyleableIds.FormInputView_nextFocusDown, 0)
                nextFocusForward = getInt(StyleableIds.FormInputView_nextFocusForward, 0)
                recycle()
            }
        }

        // The mode is fixed here, and this choice is not revisited later.
        if (this.enableInput) {
            viewBinding.input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@FormInputView.onTextChanged?.invoke(s.toString())
                    // Any edit clears the error, which restores the gray line and the bottom
                    // label.
                    this@FormInputView.error = null
                }
            })
        } else viewBinding.value.setSafeOnClickListener { onValueClick?.invoke() }

        if (passwordToggleEnabled) {
            // Starts masked, matching passwordVisible being false.
            viewBinding.input.transformationMethod = PasswordTransformationMethod()
            // Switches between showing and masking the password
            viewBinding.rightIcon.setOnClickListener {
                if (!passwordVisible) {
                    viewBinding.rightIcon.setImageResource(DrawableRes.hidePasswordIcon)
                    // Changing inputType can change the EditText's typeface, which is why
                    // applyTypography runs after both branches.
                    viewBinding.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    viewBinding.input.transformationMethod = null
                } else {
                    viewBinding.rightIcon.setImageResource(DrawableRes.showPasswordIcon)
                    viewBinding.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    viewBinding.input.transformationMethod = PasswordTransformationMethod()
                }
                applyTypography()
                // Places the cursor at the end of the text after the switch; an empty field gives
                // position 0.
                viewBinding.input.setSelection(viewBinding.input.text?.length ?: 0)
                // Flipped after updating, so the first tap runs the first branch and shows the
                // password.
                passwordVisible = !passwordVisible
            }
        }

        // Runs last so the font and size override whatever the attributes set.
        applyTypography()
    }

    /**
     * Only the inner EditText loses focus, and super is not called.
     */
    override fun clearFocus() { viewBinding.input.clearFocus() }

    /**
     * Sets the font from ResourceIds.resourceId and an 18 sp text size; it is public so callers
     * can reapply both after changing the input.
     */
    fun applyTypography() {
        viewBinding.input.apply {
            typeface = ResourcesCompat.getFont(context, ResourceIds.resourceId)
            textSize = 18f
        }
    }
}
