/*
 * Provides an autocomplete box that offers suggestions even when it is empty. It also keeps
 * certain entries out of the typed text. Both setText overloads pass their text through
 * filterSuggestionText. Text beginning with the "ProvidersCity(" or "ProvidersSuggest(" prefixes
 * becomes empty, and so does text equal to the remove-filters or near-to-me strings. A back-key
 * release while the popup is open notifies the attached CitiesView before the default handling
 * runs.
 */
package net.wellavik.launcher.presentation.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import uy.com.casamiento.launcher.R

import net.wellavik.launcher.presentation.screens.providers.CitiesView

class InstantAutoComplete @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    var citySearchBoxListener: CitiesView? = null

    override fun setText(text: CharSequence?, filter: Boolean) {
        super.setText(filterSuggestionText(text), filter)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(filterSuggestionText(text), type)
    }

    /**
     * Returning true lets filtering run at any text length, including zero, so the suggestion list
     * can open on an empty box.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }

    /**
     * Null stays null, and any other text passes through unchanged unless a rule matches. For
     * example, "Madrid" stays "Madrid", while "ProvidersCity(id=3)" becomes "".
     */
    fun filterSuggestionText(text: CharSequence?): String? {
        var response: String? = null

        if (text != null) {
            response = text.toString()

            if (text.toString().startsWith("ProvidersCity(")) response = ""
            if (text.toString().startsWith("ProvidersSuggest(")) response = ""
            if (context.getString(uy.com.casamiento.launcher.R.string.remove_filters) == text.toString()) response = ""
            if (context.getString(uy.com.casamiento.launcher.R.string.near_to_me) == text.toString()) response = ""
        }

        return response
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release counts, and only while suggestions are showing, so a single back
        // press reports at most once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && isPopupShowing) {
            citySearchBoxListener?.showError()
        }

        return super.onKeyPreIme(keyCode, event)
    }

}
