/*
 * Wraps an inflated layout that holds a button, shows its label as `text` and passes clicks to a
 * callback along with a stored URL. The click listener is attached only when `buttonClicked` is
 * assigned. It reads `buttonUrl` at click time, so the URL can be set before or after the
 * callback.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class ActionButtonView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
        // Read on every click; while it is null, clicks do not reach the callback.
        var buttonUrl: String? = null

        var buttonClicked: ((String) -> Unit)? = null
            set(value) {
                field = value
                // Each assignment replaces the button's listener, so only the latest callback
                // fires; assigning null still installs a listener, which then does nothing.
                findViewById<Button>(R.id.button)?.setSafeOnClickListener {
                    buttonUrl?.let { buttonUrl -> value?.invoke(buttonUrl) }
                }
            }

        var text: String?
            get() = findViewById<Button>(R.id.button)?.text.toString()
            set(value) {
                findViewById<Button>(R.id.button)?.text = value
            }

        init {
            // Attaches the layout as a child of this view, which lets the `findViewById` lookups
            // in `text` and `buttonClicked` find the button.
            inflate(context, R.layout.action_button_view, this)
        }
    }
