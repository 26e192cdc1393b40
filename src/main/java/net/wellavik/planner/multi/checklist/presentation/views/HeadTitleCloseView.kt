/*
 * Inflates a header layout into this ConstraintLayout, takes its title from an optional XML
 * attribute and forwards close-button taps to onCloseClick. The title lives only in the TextView.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.Styleables
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * Custom View for a header with a title and a close button
 */
class HeadTitleCloseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * If the view is not found, the getter returns the string "null", because toString is called
     * on a null value.
     */
    var text: String?
        get() = findViewById<TextView>(ViewIds.headTitleText)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.headTitleText)?.text = value
        }

    fun getLayoutRes(): Int {
        return ChecklistLayouts.headTitleClose
    }

    init {
        inflate(context, getLayoutRes(), this)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, Styleables.headTitleClose, defStyle, 0
            )

            // A missing attribute gives null, which leaves the title empty.
            text = typedArray.getString(Styleables.headTitleText)

            typedArray.recycle()
        }

        // onCloseClick is read when tapped, not at setup, so a callback assigned later is used;
        // with none set, the tap does nothing.
        findViewById<ImageView>(ViewIds.closeButton)?.setSafeOnClickListener {
            onCloseClick?.invoke()
        }
    }

    /**
     * This initializer runs after init, so any value assigned to it inside init would be reset to
     * null.
     */
    var onCloseClick: (() -> Unit)? = null
}
