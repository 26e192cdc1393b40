/*
 * Error-state view for home-screen cards that inflates its layout into itself and routes taps on
 * its action button to action.
 */
package net.wellavik.launcher.presentation.homescreen.cards.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds

class StateCardErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read at click time, so it can be set or replaced after construction; while it is null, taps
     * do nothing.
     */
    var action: (() -> Unit)? = null

    init {
        View.inflate(context, LayoutIds.stateCardError, this)

        val button: AppCompatButton? = findViewById(ViewIds.errorActionButton)
        button?.setOnClickListener {
            action?.invoke()
        }
    }
}
