/*
 * A vertical LinearLayout that inflates its own layout, binds it with GuestRowBinding and maps
 * event header data onto the bound views. The callback and icon URL properties keep backing fields
 * and push each new value into the views from their setters. The count and title properties have
 * no backing field, so they read directly from the views' current text. All setters depend on
 * binding, which init assigns.
 */
package net.wellavik.planner.multi.guestlist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.GuestRowBinding
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class AnalyticsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    fun getLayoutId(): Int = LayoutRes.analyticsHeaderLayout

    private var binding: GuestRowBinding? = null

    init {
        // The tag holds the layout id, which makes this view identifiable by its layout resource.
        tag = getLayoutId()
        orientation = VERTICAL
        inflate(context, getLayoutId(), this).run {
            // inflate with this as root returns this view, so the binding is taken from the view
            // itself.
            binding = GuestRowBinding.bind(this)
        }
    }

    var onCloseClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Each assignment replaces the click listener. Assigning null leaves a listener in
            // place that does nothing.
            binding?.icon?.setSafeOnClickListener { value?.invoke() }
        }

    var onSettingsClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding?.badge?.setSafeOnClickListener { value?.invoke() }
        }

    var eventIconUrl: String? = null
        set(value) {
            field = value
            // loadUrl is called on every assignment, including null.
            binding?.avatar?.loadUrl(value)
        }

    var attendingGuestCount: Int?
        get() = binding?.label?.text.toString().toInt()
        set(value) {
            // The count is stored as text, and the getter parses it back, so 12 is written as "12"
            // and read back as 12.
            binding?.label?.text = value.toString()
        }

    var declinedGuestCount: Int?
        get() = binding?.valueText?.text.toString().toInt()
        set(value) {
            binding?.valueText?.text = value.toString()
        }

    var guestCount: Int?
        get() = binding?.detailText?.text.toString().toInt()
        set(value) {
            binding?.detailText?.text = value.toString()
        }

    var eventTitle: String?
        get() = binding?.emojiText?.text.toString()
        set(value) {
            binding?.emojiText?.text = value
        }
}
