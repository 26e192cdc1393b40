/*
 * Wraps an EditText with an optional title above it, a separator line below it and an optional
 * error message, all inflated into this LinearLayout through a view binding. XML attributes are
 * read once in the constructor and passed through the same setters callers use, so title, hint,
 * text and error from a layout behave like later calls. Focus changes restyle the separator,
 * setError recolors it, and disabled toggles both editing and the separator. Each edit is
 * forwarded as a plain string to onTextChanged once a caller assigns it.
 */
package net.wellavik.planner.ui.views.staticinputview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.ViewStaticInputBinding
import net.wellavik.planner.ui.extensions.dpToPx

class StaticInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewStaticInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Receives the full current text on every edit. It is still null while init applies the XML
     * text, so that first setText reports nothing.
     */
    var onTextChanged: ((String) -> Unit)? = null

    var disabled = false
        set(value) {
            field = value
            // Disabling blocks editing and passes the inverse flag to setVisibleOrGone for the
            // separator; enabling restores both.
            viewBinding.etInput.isEnabled = !value
            viewBinding.vSeparator.setVisibleOrGone(!value)
        }

    /**
     * Private, so the input type can only come from the android:inputType attribute in XML.
     */
    private var inputType: Int
        get() = viewBinding.etInput.inputType
        set(value) {
            viewBinding.etInput.inputType = value
        }

    var maxLines: Int
        get() = viewBinding.etInput.maxLines
        set(value) {
            viewBinding.etInput.maxLines = value
        }

    val editText: EditText get() = viewBinding.etInput

    init {
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged?.invoke(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        viewBinding.etInput.setOnFocusChangeListener { _, hasFocus ->
            viewBinding.vSeparator.styleSeparator(hasFocus)
        }
        // Applies the unfocused style up front, because the focus listener only runs on a later
        // focus change.
        viewBinding.vSeparator.styleSeparator(isFocused = false)

        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs, R.styleable.StaticInputView, defStyleAttr, 0
            )
            setTitle(attributes.getString(R.styleable.StaticInputView_title))
            setHint(attributes.getString(R.styleable.StaticInputView_hint))
            setText(attributes.getString(R.styleable.StaticInputView_text))
            // Falls back to the EditText's current value, so a missing attribute keeps whatever
            // the inflated layout already set; maxLines on the next line works the same way.
            inputType = attributes.getInt(R.styleable.StaticInputView_android_inputType, inputType)
            maxLines = attributes.getInt(R.styleable.StaticInputView_android_maxLines, maxLines)
            setError(attributes.getString(R.styleable.StaticInputView_error))
            attributes.recycle()
        }
    }

    // A focused input gets a thicker, highlighted separator; the top margin compensates the height change
    private fun View.styleSeparator(isFocused: Boolean) {
        // Height plus top margin stays at spacing_2 plus 2 dp either way: focused is 2 dp tall
        // with a spacing_2 margin, and unfocused is 1 dp tall with spacing_2 plus 1 dp.
        layoutParams.height = (if (isFocused) 2.dpToPx() else 1.dpToPx())
        val space = context.resources.getDimensionPixelOffset(R.dimen.spacing_2)
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            space + (if (isFocused) 0 else 1.dpToPx())
        setBackgroundResource(if (isFocused) R.color.color_primary else R.color.color_gray_dark_2)
    }

    private fun getNormalColor() = context.getColorCompat(R.color.color_gray_dark_4)
    private fun getErrorColor() = context.getColorCompat(R.color.color_red)

    fun requestInputFocus() {
        viewBinding.etInput.requestFocus()
    }

    fun getError() = viewBinding.tvError.text.toString()
    fun getHint() = viewBinding.etInput.hint.toString()
    fun getText() = viewBinding.etInput.text.toString()
    fun getTitle() = viewBinding.tvTitle.text.toString()
    fun setError(value: String?) {
        // Null and empty are treated alike: the error text is hidden and the separator goes back
        // to the normal gray.
        val hasErrorText = !value.isNullOrEmpty()
        viewBinding.tvError.text = value
        viewBinding.tvError.setVisibleOrGone(hasErrorText)
        viewBinding.vSeparator.setBackgroundColor(if (hasErrorText) getErrorColor() else getNormalColor())
    }
    fun setHint(value: String?) { viewBinding.etInput.hint = value }
    fun setLineVisible(visible: Boolean) { viewBinding.vSeparator.visibility = if (visible) VISIBLE else GONE }
    fun setText(value: String?) { viewBinding.etInput.setText(value) }
    fun setTitle(value: String?) {
        viewBinding.tvTitle.text = value
        viewBinding.tvTitle.setVisibleOrGone(!value.isNullOrEmpty())
    }
}
