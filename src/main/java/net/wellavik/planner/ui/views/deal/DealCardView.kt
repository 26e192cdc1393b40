/*
 * Shows a deal card whose layout is inflated into this frame and whose properties write straight
 * into the bound child views. The checked flag is the only property with extra logic: a change
 * updates the status icon and swaps the footer's color and text together.
 */
package net.wellavik.planner.ui.views.deal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.StringRes
import net.wellavik.planner.ui.databinding.ViewDealCardBinding
import net.wellavik.planner.ui.extensions.loadUrl

class DealCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val viewBinding: ViewDealCardBinding =
        ViewDealCardBinding.inflate(LayoutInflater.from(context), this, true)

    var imageUrl: String? = null
        set(value) {
            field = value
            viewBinding.ivDealImage.loadUrl(field)
        }

    var onActionClick: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener calls the value passed in here, so assigning null still leaves a click
            // listener on content that does nothing.
            viewBinding.content.setOnClickListener { value?.invoke() }
        }

    var checked: Boolean = false
        set(value) {
            // Work runs only on a real change, and the field starts false, so assigning false
            // first does nothing and the footer keeps its layout defaults until checked becomes
            // true.
            if (field != value) {
                viewBinding.statusIcon.updateChecked(value)
                updateFooterState(value)
            }
            field = value
        }

    private fun updateFooterState(value: Boolean) {
        val footerColor = if (value) ColorRes.textColor else ColorRes.mutedText
        viewBinding.tvDealFooter.setTextColor(context.getColorCompat(footerColor))
        val footerText = if (value) StringRes.dealFooterChecked else StringRes.dealFooterUnchecked
        // This replaces any text set earlier through footerText, so a footerText set before
        // toggling checked is lost.
        viewBinding.tvDealFooter.text = context.getString(footerText)
    }

    var title: String?
        get() = viewBinding.tvDealTitle.text.toString()
        set(value) {
            viewBinding.tvDealTitle.text = value
        }

    var description: String?
        get() = viewBinding.tvDealDescription.text.toString()
        set(value) {
            viewBinding.tvDealDescription.text = value
        }

    var footerText: String?
        get() = viewBinding.tvDealFooter.text.toString()
        set(value) {
            viewBinding.tvDealFooter.text = value
        }
}
