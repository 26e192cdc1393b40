/*
 * A data-binding adapter that forwards every edit in an EditText to an OnTextChangedListener as a
 * String. The other two TextWatcher callbacks do nothing.
 */
package net.wellavik.launcher.presentation.base.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.BindingAdapter

object TextChangedBinder {

    interface OnTextChangedListener {
        fun onTextChanged(text: String?)
    }

    @BindingAdapter("onTextChanged")
    @JvmStatic
    fun bindOnTextChanged(view: EditText, onTextListener: OnTextChangedListener) {
        // Each call adds one more watcher and none are removed, so binding the same view again
        // makes each change reach a listener once per binding.
        view.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextListener.onTextChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }
}
