/*
 * A layout with a single title text, whose value can come from the XML attributes or be set later
 * through the title property.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.planner.features.inbox.StyleableIds
import net.wellavik.planner.features.inbox.databinding.SingleTextBinding

class VendorNotActiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs) {

    private val binding by lazy { SingleTextBinding.inflate(LayoutInflater.from(context), this, true) }

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    init {
        if (attrs != null) {
            // This runs only when the view is inflated with attributes. The title setter pushes
            // the styled string into the text view, a missing attribute yields null, and recycle
            // releases the TypedArray after the read.
            context.obtainStyledAttributes(attrs, StyleableIds.attributeArray, defStyle, 0).apply {
                title = getString(StyleableIds.attributeIndex)
            }.recycle()
        }
    }

}
