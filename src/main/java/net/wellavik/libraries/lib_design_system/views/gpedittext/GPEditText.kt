/*
 * Builds a labelled text-input field: a LinearLayout that inflates a binding holding a box, the
 * input, a top label, a bottom label, an error area and a right-hand icon, and forwards most
 * public properties to those child views. The init block reads XML attributes through the property
 * setters, then runs setupTopLabel, bindListeners, setupPasswordToggle and setupMultiLine in that
 * order, so later steps can override earlier ones. The error text and the input's focus together
 * pick the box background. Typing reports the text through onTextChanged and clears the error. The
 * right icon is either a caller-supplied drawable or the password visibility toggle.
 */
package net.wellavik.libraries.lib_design_system.views.gpedittext

import android.annotation.SuppressLint
import android.app.Activity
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
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.withStyledAttributes
import net.wellavik.libraries.lib_design_system.R
import net.wellavik.libraries.lib_design_system.databinding.GpEditTextBinding
import net.wellavik.libraries.lib_design_system.extension.announce
import net.wellavik.libraries.lib_design_system.extension.hideKeyboard
import net.wellavik.libraries.lib_design_system.extension.setOnClick
import net.wellavik.libraries.lib_design_system.extension.setTint
import net.wellavik.libraries.lib_design_system.extension.setVisible
import net.wellavik.libraries.lib_design_system.extension.showKeyboard
import net.wellavik.libraries.lib_design_system.extension.toPx

class GPEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Whether the password is currently shown as plain text; flipped at the end of each right-icon
     * tap.
     */
    private var passwordVisible = false
    private val lineHeight: Int by lazy { 24.toPx() }
    private val singleLineBoxHeight: Int by lazy { 64.toPx() }
    private val minNumMultiLines: Int by lazy { 2 }
    /**
     * Two minimum lines times 50 units, each passed through toPx; this is both the smallest
     * multi-line box and the base height in setLineCount.
     */
    private val minMultiLineBoxHeight: Int by lazy { minNumMultiLines * 50.toPx() }
    private val greyColor: Int by lazy { ContextCompat.getColor(context, R.color.grey) }

    var onTextChanged: ((String) -> Unit)? = null
    var onDoneActionClick: (() -> Unit)? = null

    /**
     * Sets only the label text. Visibility is decided by fixedTopLabel and the focus listener.
     */
    var topLabel: String? = null
        set(value) {
            field = value
            viewBinding.topLabel.text = value
        }

    /**
     * True keeps the label visible and stops the focus listener from hiding it; setting false
     * hides it at once.
     */
    var fixedTopLabel: Boolean = false
        set(value) {
            field = value
            viewBinding.topLabel.setVisible(value)
        }

    var placeHolder: String? = null
        set(value) {
            field = value
            viewBinding.input.hint = value
        }

    /**
     * Null or empty hides the label. The error setter also hides it while an error is shown.
     */
    var bottomLabel: String? = null
        set(value) {
            field = value
            with(viewBinding.bottomLabel) {
                text = value
                setVisible(value.isNullOrEmpty().not())
            }
        }

    /**
     * Null or empty clears the error and shows the bottom label again if it has text. The
     * background priority is error, then focused, then plain.
     */
    var error: String? = null
        set(value) {
            field = value
            viewBinding.error.text = value
            val hasError = value.isNullOrEmpty().not()
            viewBinding.errorContainer.setVisible(hasError)
            viewBinding.bottomLabel.setVisible(hasError.not() && viewBinding.bottomLabel.text.isNotEmpty())
            viewBinding.box.background = ContextCompat.getDrawable(
                context,
                when {
                    hasError -> R.drawable.bg_input_box_error
                    viewBinding.input.hasFocus() -> R.drawable.bg_input_box_focused
                    else -> R.drawable.bg_input_box
                },
            )
        }

    /**
     * Takes over the right icon: true shows the hidden-password image, and false hides the icon
     * whatever drawable it holds.
     */
    var passwordToggleEnabled: Boolean = false
        set(value) {
            field = value

            viewBinding.rightIcon.setVisible(value)
            if (value) {
                viewBinding.rightIcon.setImageResource(R.drawable.ic_password_hidden)
            }
        }

    /**
     * Ignored while the password toggle is on. In init the toggle is applied first, so an XML
     * rightIcon is dropped when the toggle is enabled.
     */
    var rightIcon: Drawable?
        get() = viewBinding.rightIcon.drawable
        set(value) {
            if (passwordToggleEnabled.not()) {
                viewBinding.rightIcon.setImageDrawable(value)
                viewBinding.rightIcon.setVisible(value != null)
            }
        }

    /**
     * The initializer stores greyColor without calling the setter, so no tint is applied until a
     * value is assigned. A null assignment leaves the current tint.
     */
    var rightIconTint: Int? = greyColor
        set(value) {
            if (value != null) {
                viewBinding.rightIcon.setTint(value)
            }
        }

    var imeOptions: Int
        get() {
            return viewBinding.input.imeOptions
        }
        set(value) {
            viewBinding.input.setImeOptions(value)
        }

    /**
     * A null value is ignored. The id is looked up in the hosting Activity when the keyboard's
     * Next action fires.
     */
    private var nextFocusForward: Int?
        get() = viewBinding.input.nextFocusForwardId
        set(value) {
            if (value != null) {
                viewBinding.input.nextFocusForwardId = value
            }
        }

    var inputType: Int
        get() = viewBinding.input.inputType
        set(value) {
            viewBinding.input.setInputType(value)
        }

    /**
     * Autofill hints exist only on API 26+, so older devices get null. The getter joins several
     * hints with ", ", and the setter skips null or empty values, so hints can't be cleared
     * through it.
     */
    var autofillHints: String?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                viewBinding.input.autofillHints?.joinToString()
            } else {
                null
            }
        }
        set(value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !value.isNullOrEmpty()) {
                viewBinding.input.setAutofillHints(value)
            }
        }

    /**
     * The getter reports the max of the first LengthFilter, or 0 if none exists. The setter
     * appends a new LengthFilter to the existing filters, and values of 0 or less are ignored.
     */
    var maxLength: Int
        get() {
            return viewBinding.input.filters
                ?.filterIsInstance<InputFilter.LengthFilter>()
                ?.firstOrNull()?.max ?: 0
        }
        set(value) {
            if (value > 0) {
                viewBinding.input.filters = viewBinding.input.filters + InputFilter.LengthFilter(value)
            }
        }

    /**
     * Trimmed in both directions, so "  a b " reads and writes as "a b". Setting it also clears
     * the error.
     */
    var text: String?
        get() {
            return viewBinding.input.text.toString().trim()
        }
        set(value) {
            viewBinding.input.setText(value?.trim())
            error = null
        }

    /**
     * Inflated with attachToParent true into this view. It must be initialized before the init
     * block because every property setter used there touches it.
     */
    val viewBinding = GpEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Next moves focus only if the context is an Activity and the target view exists, and it
     * consumes the action only when requestFocus succeeds. Done hides the keyboard, runs
     * onDoneActionClick and always consumes the action.
     */
    private fun setOnEditorActionListener(viewBinding: GpEditTextBinding) {
        viewBinding.input.setOnEditorActionListener { _, actionId, event ->
            val handled = when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    nextFocusForward?.let { id ->
                        (parent as? View)?.context?.let { context ->
                            (context as? Activity)?.run {
                                val nextField: View? = findViewById(id)
                                nextField?.requestFocus()
                            }
                        }
                    } == true
                }
                EditorInfo.IME_ACTION_DONE -> {
                    viewBinding.input.context?.let {
                        it.hideKeyboard(viewBinding.input)
                    }
                    onDoneActionClick?.invoke()
                    true
                }
                else -> false
            }
            // Consumes the editor action only when it was handled above.
            handled
        }
    }

    /**
     * Locals carry the multi-line settings out of the attribute block so that setupMultiLine can
     * use them after every property is applied.
     */
    init {
        var isMultiLine = false
        var lines = 0
        var boxHeight = LayoutParams.WRAP_CONTENT

        if (attrs != null) {
            context.withStyledAttributes(attrs, R.styleable.GPEditText, defStyleAttr) {
                fixedTopLabel = getBoolean(R.styleable.GPEditText_fixedTopLabel, false)
                text = getString(R.styleable.GPEditText_android_text)
                placeHolder = getString(R.styleable.GPEditText_placeHolder)
                topLabel = getString(R.styleable.GPEditText_topLabel)
                bottomLabel = getString(R.styleable.GPEditText_bottomLabel)
                // The current value is the default, so a missing attribute keeps the input's own
                // type; setupPasswordToggle and setupMultiLine may replace it later.
                inputType = getInt(R.styleable.GPEditText_android_inputType, inputType)
                passwordToggleEnabled = getBoolean(R.styleable.GPEditText_passwordToggleEnabled, false)
                rightIcon = getDrawable(R.styleable.GPEditText_rightIcon)
                rightIconTint = getInt(R.styleable.GPEditText_rightIconTint, greyColor)
                imeOptions = getInt(R.styleable.GPEditText_android_imeOptions, imeOptions)
                autofillHints = getString(R.styleable.GPEditText_android_autofillHints)
                // The default is the current maxLength, which is 0 with no filters, so the setter
                // ignores a missing attribute.
                maxLength = getInt(R.styleable.GPEditText_android_maxLength, maxLength)
                isEnabled = getBoolean(R.styleable.GPEditText_android_enabled, true)
                // A missing attribute yields 0, which the setter still writes because only null is
                // skipped.
                nextFocusForward = getResourceId(R.styleable.GPEditText_android_nextFocusForward, 0)
                isMultiLine = getBoolean(R.styleable.GPEditText_multiLine, false)
                lines = getInt(R.styleable.GPEditText_lines, 0)
                // The raw string distinguishes an absent height or "-2" (wrap_content's raw value)
                // from a fixed height. Only a fixed height is resolved to pixels, for example
                // "200dp" becomes its pixel size.
                val value = attrs.getAttributeValue(
                    "http://schemas.android.com/apk/res/android",
                    "layout_height",
                )
                when (value) {
                    null, "-2" -> Unit
                    else -> {
                        val heightArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_height))
                        boxHeight = heightArray.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                        heightArray.recycle()
                    }
                }
            }
        }

        // The label text falls back to the placeholder here, so this step runs after the
        // attributes are read. setupMultiLine runs last and may override the input type, toggle
        // and icon set before it.
        setupTopLabel(viewBinding)
        bindListeners(viewBinding)
        setupPasswordToggle(viewBinding)
        setupMultiLine(viewBinding, isMultiLine, lines, boxHeight)
    }

    /**
     * Clears focus on the inner input only, which triggers its focus listener to restore the
     * label, hint and background.
     */
    override fun clearFocus() {
        viewBinding.input.clearFocus()
    }

    /**
     * Accessibility services treat the whole compound view as an EditText.
     */
    override fun getAccessibilityClassName(): CharSequence =
        EditText::class.java.name

    /**
     * Empty input reads the placeholder. Otherwise it reads label and text, for example topLabel
     * "Email" and text "a@b" give "Email a@b". A null label leaves a leading space.
     */
    @SuppressLint("GetContentDescriptionOverride")
    override fun getContentDescription(): CharSequence {
        return if (viewBinding.input.text?.isEmpty() == true) {
            placeHolder ?: ""
        } else {
            "${topLabel ?: ""} ${viewBinding.input.text}"
        }
    }

    /**
     * Advertises a click action so accessibility services offer to activate the field.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.addAction(
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                null,
            ),
        )
    }

    /**
     * The box's enabled state is the source of truth. setEnabled doesn't call super, so the
     * LinearLayout's own flag stays unchanged.
     */
    override fun isEnabled(): Boolean = viewBinding.box.isEnabled

    override fun setEnabled(enabled: Boolean) {
        viewBinding.box.isEnabled = enabled
        viewBinding.input.isEnabled = enabled
    }

    /**
     * Called again after each input-type change because a password input type makes the input
     * switch to a monospace typeface. textSize here is in sp.
     */
    fun applyTextStyle(viewBinding: GpEditTextBinding) {
        viewBinding.input.apply {
            typeface = ResourcesCompat.getFont(
                this.context,
                R.font.input_font,
            )
            textSize = 18f
        }
    }

    /**
     * Inside apply, text, hint and context refer to the input. The label therefore appears when
     * the field is focused or its raw text is non-empty.
     */
    fun bindListeners(viewBinding: GpEditTextBinding) {
        viewBinding.input.apply {
            clearFocus()
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) = Unit
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        this@GPEditText.onTextChanged?.invoke(s.toString())
                        this@GPEditText.error = null
                    }
                },
            )
            setOnFocusChangeListener { _, isFocused ->
                if (!fixedTopLabel) {
                    viewBinding.topLabel.setVisible(isFocused || !text.isNullOrEmpty())
                }
                // While the field is focused, the hint is removed whenever a placeholder exists.
                hint = if ((placeHolder != null) && isFocused) null else placeHolder
                viewBinding.box.background = ContextCompat.getDrawable(
                    context,
                    when {
                        // This checks error != null, whereas the error setter treats an empty
                        // string as no error.
                        this@GPEditText.error != null -> R.drawable.bg_input_box_error
                        isFocused -> R.drawable.bg_input_box_focused
                        else -> R.drawable.bg_input_box
                    },
                )
            }
        }
        applyTextStyle(viewBinding)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupMultiLine(viewBinding: GpEditTextBinding, isMultiLine: Boolean, lines: Int, boxHeight: Int) {
        if (isMultiLine && lines != 1) {
            // A multi-line field can't be a password field or show an icon, so these are reset
            // through their setters.
            fixedTopLabel = false
            passwordToggleEnabled = false
            rightIcon = null
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            // Update the constraints of the right icon and the top label inside the box
            ConstraintSet().apply {
                clone(viewBinding.box)
                // Constants 4 and 1 are ConstraintSet.BOTTOM and ConstraintSet.LEFT, so the icon
                // and label lose those anchors and stay pinned to the top of the taller box.
                clear(R.id.right_icon, 4)
                clear(R.id.right_icon, 1)
                applyTo(viewBinding.box)
            }

            ConstraintSet().apply {
                clone(viewBinding.box)
                clear(R.id.top_label, 4)
                clear(R.id.top_label, 1)
                applyTo(viewBinding.box)
            }

            viewBinding.box.layoutParams.height = LayoutParams.WRAP_CONTENT
            when {
                lines >= 2 -> setLineCount(viewBinding, lines)
                boxHeight == LayoutParams.WRAP_CONTENT -> viewBinding.box.minHeight = minMultiLineBoxHeight
                else -> {
                    // With lineHeight 24 and minMultiLineBoxHeight 100, boxHeight 200 leaves 152,
                    // which gives 152 / 24 + 1 = 7 lines. A boxHeight of 140 leaves 92, which is
                    // at most 100, so it gets 2 lines.
                    post {
                        layoutParams.height = LayoutParams.WRAP_CONTENT
                        val defaultPadding = lineHeight * 2
                        val calculatedHeight = boxHeight - defaultPadding
                        if (calculatedHeight <= minMultiLineBoxHeight) {
                            setLineCount(viewBinding, 2)
                        } else {
                            val numLines = (calculatedHeight / lineHeight) + 2 - 1
                            setLineCount(viewBinding, numLines)
                        }
                    }
                }
            }

            // While the input is focused, parents are asked not to intercept touches so the text
            // can scroll inside the box. A scroll event releases this request and is consumed, and
            // any other touch returns false so the EditText still handles it.
            viewBinding.input.setOnTouchListener { v, e ->
                if (viewBinding.input.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true)
                    when (e.getAction() and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.getParent().requestDisallowInterceptTouchEvent(false)
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }
        } else if (isMultiLine && lines == 1) {
            // Forces plain single-line text unless the field is a password field, and fixes the
            // box to the single-line height.
            inputType = InputType.TYPE_CLASS_TEXT.takeIf { passwordToggleEnabled.not() } ?: inputType
            viewBinding.box.layoutParams.height = singleLineBoxHeight
            setOnEditorActionListener(viewBinding)
        } else {
            setOnEditorActionListener(viewBinding)
        }
    }

    /**
     * Runs only if the toggle was enabled during init. Each tap swaps the input type,
     * transformation method and icon, reapplies the font, moves the cursor to the end, and only
     * then flips passwordVisible.
     */
    fun setupPasswordToggle(viewBinding: GpEditTextBinding) {
        if (passwordToggleEnabled) {
            with(viewBinding.input) {
                setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                setTransformationMethod(PasswordTransformationMethod())
            }
            with(viewBinding.rightIcon) {
                setOnClickListener {
                    if (!passwordVisible) {
                        setImageResource(R.drawable.ic_password_visible)
                        viewBinding.input.apply {
                            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                            setTransformationMethod(null)
                        }
                    } else {
                        setImageResource(R.drawable.ic_password_hidden)
                        viewBinding.input.apply {
                            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                            setTransformationMethod(PasswordTransformationMethod())
                        }
                    }
                    applyTextStyle(viewBinding)
                    viewBinding.input.setSelection(viewBinding.input.text?.length ?: 0)
                    passwordVisible = !passwordVisible
                }
            }
            applyTextStyle(viewBinding)
            // Keep cursor to end
            viewBinding.input.setSelection(viewBinding.input.text?.length ?: 0)
        }
    }

    /**
     * Tapping the label opens the keyboard on the input. The topLabel setter later replaces this
     * fallback text as it stands.
     */
    fun setupTopLabel(viewBinding: GpEditTextBinding) {
        viewBinding.topLabel.apply {
            text = topLabel ?: placeHolder

            setOnClick {
                viewBinding.input.showKeyboard()
            }
        }
    }

    /**
     * For example, topLabel "Email", suffix "is invalid" and error "Required" announce "Email is
     * invalid. Required".
     */
    fun announceError(errorSuffix: String) {
        viewBinding.input.announce("$topLabel $errorSuffix. $error")
    }

    /**
     * The input is fixed at exactly numLines lines, and the box height grows from the two-line
     * base. With lineHeight 24 and base 100, four lines give 100 + 48 + 8 + 1 = 157, while two
     * lines give 100 + 0 - 8 + 1 = 93.
     */
    fun setLineCount(viewBinding: GpEditTextBinding, numLines: Int) {
        viewBinding.input.apply {
            setLines(numLines)
            minLines = numLines
            maxLines = numLines
        }
        val textBoxHeight = minMultiLineBoxHeight
        val extraLines = numLines - minNumMultiLines
        // Add 8px for each extra line after the first added
        val totalHeight = textBoxHeight + (lineHeight * extraLines) + ((extraLines - 1) * 8) + 1
        viewBinding.box.layoutParams.height = totalHeight
    }

    /**
     * Restores the hidden icon and the mask without changing inputType or passwordVisible. Nothing
     * happens unless the toggle is enabled.
     */
    fun applyPasswordMask() {
        if (passwordToggleEnabled) {
            viewBinding.rightIcon.setImageResource(R.drawable.ic_password_hidden)
            viewBinding.input.setTransformationMethod(PasswordTransformationMethod())
        }
    }
}
