/*
 * Lays out a title, a subtitle and a switch, plus a container for one view supplied by the caller.
 * XML attributes are applied in the constructor before the switch listener is attached, so the
 * initial checked state from a layout never reaches onCheckedChanged. After that, every change,
 * whether from the user or from cardChecked, is forwarded to the callback.
 */
package net.wellavik.planner.ui.views.switchcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.ViewSwitchCardBinding

class SwitchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewSwitchCardBinding.inflate(LayoutInflater.from(context), this, true)
    var onCheckedChanged: ((Boolean) -> Unit)? = null

    var title: String? = null
        set(value) {
            field = value
            viewBinding.titleText.text = field
        }

    var subtitle: String? = null
        set(value) {
            field = value
            viewBinding.subtitleText.text = field
        }

    var cardChecked: Boolean
        get() = viewBinding.switcher.isChecked
        set(value) {
            // The switch's listener below notifies, and only when the state actually changes.
            viewBinding.switcher.isChecked = value
        }

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs, R.styleable.SwitchCardView, defStyleAttr, 0
            )
            title = attributes.getString(R.styleable.SwitchCardView_title)
            subtitle = attributes.getString(R.styleable.SwitchCardView_subtitle)
            cardChecked = attributes.getBoolean(R.styleable.SwitchCardView_checked, false)
            attributes.recycle()
        }
        viewBinding.switcher.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged?.invoke(isChecked)
        }
    }

    /**
     * Replaces any previous content with at most one view and hides the container when given null.
     * A view that already has a parent makes addView throw, so it must be detached first.
     */
    fun setContent(view: View?) {
       with (viewBinding) {
           content.removeAllViews()
           if (view != null) {
               content.addView(view)
           }
           content.setVisibleOrGone(view != null)
       }
    }
}
