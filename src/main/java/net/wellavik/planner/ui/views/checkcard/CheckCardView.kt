/*
 * Builds a card from a check image, a title, a subtitle and one optional content view, filled from
 * XML attributes or from code. Setting cardChecked redraws the check and reports real changes to
 * onCheckedChanged.
 */
package net.wellavik.planner.ui.views.checkcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.planner.ui.DrawableRes
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.ViewCheckCardBinding

/**
 * Shows a widget with a check, title, subtitle and a view content.
 * The content view is set with the [setContent] method.
 */
class CheckCardView
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
    private val viewBinding = ViewCheckCardBinding.inflate(LayoutInflater.from(context), this, true)
    var title: String? = null
        set(value) {
            field = value
            viewBinding.tvTitle.text = value
        }
    var subtitle: String? = null
        set(value) {
            field = value
            viewBinding.tvSubtitle.text = value
        }
    // The image is reset on every assignment. The callback fires only when the value differs, and
    // before the field is stored, so reading cardChecked inside the callback still gives the old
    // value.
    var cardChecked: Boolean = false
        set(value) {
            viewBinding.checkView.setImageResource(
                    if (value) DrawableRes.checkCardOn
                    else DrawableRes.checkOff)
            if (value != field) {
                onCheckedChanged?.invoke(value)
            }
            field = value
        }
    var onCheckedChanged: ((Boolean) -> Unit)? = null

    // onCheckedChanged is still null here, so a checked value from XML never triggers the
    // callback. Without attrs no setter runs and the layout's own image stays.
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                    attrs, StyleableIds.checkCardView, defStyleAttr, 0)
            title = a.getString(StyleableIds.checkCardViewTitle)
            subtitle = a.getString(StyleableIds.checkCardViewSubtitle)
            cardChecked = a.getBoolean(StyleableIds.checkCardViewChecked, false)
            a.recycle()
        }
    }

    // Holds at most one content view: any earlier one is removed first, and the container's
    // visibility follows whether a view was passed.
    fun setContent(view: View?) {
        viewBinding.llContent.removeAllViews()
        if (view != null) viewBinding.llContent.addView(view)
        viewBinding.llContent.visible(view != null)
    }
}
