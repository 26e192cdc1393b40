/*
 * Keeps an integer counter in an editable text field, with plus and less buttons that step it by
 * one within min and max. The text is the only stored counter state: counter parses it on every
 * read and writes it on every set, and min and max clamp it when they change. A focus listener
 * clamps typed values once editing ends, and a text watcher sets which buttons are enabled after
 * each change, including changes the buttons make.
 */
package net.wellavik.planner.ui.views.staticcounterinputview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.ViewStaticCounterInputBinding

class StaticCounterInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val viewBinding = ViewStaticCounterInputBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String? = null
        set(value) {
            field = value
            viewBinding.tvStaticCounterInputTitle.text = field
        }

    var min: Int = 0
        set(value) {
            field = value
            // Example: with counter 1, setting min to 2 rewrites the text to 2.
            if (counter < field) {
                counter = field
            }
        }

    var max: Int = Int.MAX_VALUE
        set(value) {
            field = value
            if (counter > field) {
                counter = field
            }
        }

    /**
     * Empty text reads as min; the text must parse as a Long, which is then coerced into Int
     * range, so 99999999999 reads as Int.MAX_VALUE.
     */
    var counter: Int
        get() = viewBinding.etStaticCounterInputCounter.text?.takeIf { it.isNotEmpty() }?.toString()?.toLong()
            ?.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong())?.toInt() ?: min
        set(value) {
            viewBinding.etStaticCounterInputCounter.setText(value.toString())
        }


    init {
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                StyleableIds.staticCounterInputView,
                defStyleAttr,
                0
            ).apply {
                title = getString(StyleableIds.staticCounterInputView_title)
                // The counter is set before min and max, so their setters clamp it: a counter
                // attribute of 7 with no max attribute ends at 3, the attribute default. Without
                // attrs, max stays Int.MAX_VALUE.
                counter = getInt(StyleableIds.staticCounterInputView_counter, 0)
                min = getInt(StyleableIds.staticCounterInputView_min, 0)
                max = getInt(StyleableIds.staticCounterInputView_max, 3)
                setTitleVisible(getBoolean(StyleableIds.staticCounterInputView_titleVisible, true))
                setCounterModifiable(
                    getBoolean(
                        StyleableIds.staticCounterInputView_counterEnabled,
                        true
                    )
                )
                recycle()
            }
        }

        // Listeners are attached after the attribute block, so the initial setText calls there do
        // not update the buttons' enabled state.
        viewBinding.ivStaticCounterInputPlus.setOnClickListener { increment() }
        viewBinding.ivStaticCounterInputLess.setOnClickListener { decrement() }

        viewBinding.etStaticCounterInputCounter.onFocusChangeListener = CounterFocusListener(
            viewBinding,
            this
        )

        viewBinding.etStaticCounterInputCounter.addTextChangedListener(CounterTextWatcher(viewBinding, this))
    }

    private fun increment() {
        // counter += 1 reads the parsed text and writes it back, which fires the text watcher.
        if (counter < max) counter += 1
    }

    private fun decrement() {
        if (counter > min) counter -= 1
    }

    fun setCounterModifiable(enabled: Boolean) {
        // Only the text field is disabled; the plus and less buttons still change the counter.
        viewBinding.etStaticCounterInputCounter.isEnabled = enabled
    }

    fun setTitleVisible(visible: Boolean) {
        viewBinding.tvStaticCounterInputTitle.setVisible(visible)
    }

    // Clamps the typed value into [min, max] once the field loses focus
    class CounterFocusListener(
        val viewBinding: ViewStaticCounterInputBinding,
        private val counterView: StaticCounterInputView
    ) : View.OnFocusChangeListener {
        /**
         * Acts only on focus loss, and empty text is first replaced by min. Example: typing 9 with
         * max 3 rewrites the text to 3 when the field loses focus.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            (if (!hasFocus) viewBinding else null)?.let {
                val value = (v as EditText).text?.takeIf { it.isNotEmpty() }?.toString()?.toLong()
                    ?: counterView.apply { counter = min }.min.toLong()

                if (value > counterView.max) counterView.counter = counterView.max

                if (value < counterView.min) counterView.counter = counterView.min
            }
        }
    }

    // Enables the plus and less buttons according to the typed value
    class CounterTextWatcher(
        val viewBinding: ViewStaticCounterInputBinding,
        private val counterView: StaticCounterInputView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val value = s?.takeIf { it.isNotEmpty() }?.toString()?.toLong() ?: counterView.min.toLong()
            // The bounds are inclusive, so at max the plus button stays enabled and increment's
            // own check keeps the counter from passing max.
            viewBinding.ivStaticCounterInputPlus.isEnabled = (value <= counterView.max)
            viewBinding.ivStaticCounterInputLess.isEnabled = (value >= counterView.min)
        }
    }
}
