/*
 * Displays a title and a body text, which can be set from XML attributes or later through the two
 * properties.
 */
package net.wellavik.planner.ui.views.websitecaption

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.ViewWebsiteCaptionBinding

class WebsiteCaptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Public, so callers can reach the inflated TextViews and other children directly.
     */
    val viewBinding = ViewWebsiteCaptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter returns the stored field, not the TextView's text, so edits made through
     * viewBinding do not show up here. A missing XML attribute yields null and leaves the TextView
     * empty.
     */
    var title: String? = null
        set(value) {
            field = value
            viewBinding.tvTitle.text = field
        }

    var body: String? = null
        set(value) {
            field = value
            viewBinding.tvBody.text = field
        }

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs, R.styleable.WebsiteCaptionView, defStyleAttr, 0
            )
            title = attributes.getString(R.styleable.WebsiteCaptionView_title)
            body = attributes.getString(R.styleable.WebsiteCaptionView_body)
            attributes.recycle()
        }
    }
}
