/*
 * Builds the no-messages notice. Init inflates the layout into this view, picks the text from the
 * messages v2 flag, makes the view visible and adds it to the given container, so creating one is
 * enough to show it. showView and hideView later toggle the same instance.
 */
package net.wellavik.launcher.presentation.screens.providers.messages

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import uy.com.casamiento.launcher.R

@SuppressLint("ViewConstructor")
class EmptyMessagesView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    container: ViewGroup?
) : ConstraintLayout(context, attrs) {
    init {
        inflate(context, R.layout.view_no_messages, this)
        findViewById<ConstraintLayout>(R.id.container)
        findViewById<TextView>(R.id.tvMessage).text = when {
            FeatureFlags.isMessagesV2() -> resources.getString(R.string.providers_dont_have_messages_v2)
            else -> resources.getString(R.string.providers_dont_have_messages)
        }
        showView()
        // With a null container the view is built and shown, but it stays detached from any
        // parent.
        container?.addView(this)
    }

    fun showView() {
        this.show()
    }

    fun hideView() {
        this.hide()
    }
}
