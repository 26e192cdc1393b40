/*
 * A row with an icon, a title, a subtitle and an action button, where each part is shown only when
 * it has content. Values can be set from code, or at construction from XML attributes read in
 * init. Each setter writes the value into the binding and sets the matching view's visibility in
 * the same step.
 */
package net.wellavik.planner.ui.views.basicinfoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.MaterialButtonRowBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class BasicInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflation is lazy, so the children are added on first access. That is in init when
     * attributes are given, otherwise when the first property is touched.
     */
    private val binding: MaterialButtonRowBinding by lazy {
        MaterialButtonRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The getter returns the view's text even while the view is hidden.
     */
    var subtitle: String
        get() = binding.subtitle.text.toString()
        set(value) {
            binding.subtitle.text = value
            binding.subtitle.setVisible(value.isNotEmpty())
        }

    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
            binding.title.setVisible(value.isNotEmpty())
        }

    var drawable: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
            binding.icon.setVisible(value != null)
        }

    var buttonTitle: String
        get() = binding.action.text.toString()
        set(value) {
            binding.action.text = value
            binding.action.setVisible(value.isNotEmpty())
        }
    /**
     * Each assignment replaces the button's click listener; assigning null still installs a
     * listener, but it does nothing.
     */
    var onButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.action.setSafeOnClickListener { value?.invoke() }
        }

    /**
     * Missing string attributes become empty strings and a missing icon becomes null, so the
     * setters hide those views. The TypedArray is recycled after the last read.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, StyleableIds.basicInfoView, defStyleAttr, 0
            )
            title = typedArray.getString(StyleableIds.basicInfoViewTitle) ?: ""
            subtitle = typedArray.getString(StyleableIds.basicInfoViewSubtitle) ?: ""
            drawable = typedArray.getDrawable(StyleableIds.basicInfoViewIcon)
            buttonTitle = typedArray.getString(StyleableIds.basicInfoViewButtonTitle) ?: ""
            typedArray.recycle()
        }
    }
}
