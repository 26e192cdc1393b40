/*
 * Compound view for one guest list entry that inflates its own layout into itself and exposes
 * icon, title and counter as properties over the inner views. An optional drawable from XML
 * attributes sets the icon during construction, and imageUrl can later load a remote image into
 * the same icon.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.layouts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.StyleableIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl

class GuestListItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutRes = LayoutIds.guestListItem

    /**
     * The tag is the layout resource id; inflating with this as root attaches the children
     * directly to this ConstraintLayout.
     */
    init {
        tag = layoutRes
        View.inflate(context, layoutRes, this)
        attrs?.also {
            // The typed array must be recycled after reading, which run does once the drawable is
            // taken.
            context.obtainStyledAttributes(it, StyleableIds.attrs, defStyleAttr, 0).run {
                drawable = getDrawable(StyleableIds.index)
                recycle()
            }
        }
    }

    var imageUrl: String? = null
        set(value) {
            field = value
            if (value == null) return
            findViewById<ImageView>(ViewIds.icon)?.run {
                loadUrl(value)
            }
        }

    /**
     * When the counter view is missing, the getter gives the string "null" because toString is
     * called on a null text.
     */
    var counter: String?
        get() = findViewById<TextView>(ViewIds.counter)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.counter)?.run {
                text = value
            }
        }

    var title: String?
        get() = findViewById<TextView>(ViewIds.title)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.title)?.run {
                text = value
            }
        }

    var drawable: Drawable?
        get() = findViewById<ImageView>(ViewIds.icon)?.drawable
        set(value) {
            findViewById<ImageView>(ViewIds.icon)?.run {
                setImageDrawable(value)
            }
        }
}
