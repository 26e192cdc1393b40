/*
 * Inflates a price layout into this LinearLayout and shows a title and a value in two TextViews.
 * Both are set from optional XML attributes at construction or later through the properties. The
 * view's tag holds the layout resource id.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.Styleables
import net.wellavik.planner.multi.checklist.ViewIds

/**
 * Custom view showing a price title and its value
 */
class PriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var title: String?
        get() = findViewById<TextView>(ViewIds.title)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.title)?.text = value
        }

    /**
     * Inside the setter, value is the new text, not the property itself.
     */
    var value: String?
        get() = findViewById<TextView>(ViewIds.priceValue)?.text.toString()
        set(value) { findViewById<TextView>(ViewIds.priceValue)?.text = value }

    fun getLayoutRes(): Int {
        return ChecklistLayouts.price
    }

    init {
        tag = getLayoutRes()
        inflate(context, getLayoutRes(), this)

        // Without attrs, as when the view is built in code, both texts keep what the inflated
        // layout gives them.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, Styleables.priceView, defStyle, 0
            )

            // An absent attribute gives null, which leaves that TextView empty.
            title = typedArray.getString(Styleables.priceTitle)
            value = typedArray.getString(Styleables.priceValue)

            typedArray.recycle()
        }
    }
}
