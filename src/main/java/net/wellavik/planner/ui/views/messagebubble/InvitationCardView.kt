/*
 * A rounded, elevated card that lays out an invitation's title, its HTML message and two optional
 * fields, event date and guest count. Each setter writes straight into the inflated field-pair
 * layout and toggles that view's visibility. init applies radius, elevation and equal padding from
 * dimension resources.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.DimenIds
import net.wellavik.planner.ui.databinding.FieldPairBinding
import net.wellavik.planner.ui.extensions.setHtmlWithClickableLinks

/**
 * Card showing a title, a message, an event date and a guest count.
 */
class InvitationCardView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {
    private val binding by lazy {
        FieldPairBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Title text; hidden when empty.
     */
    var title: String
        get() = binding.neutralTitle.text.toString()
        set(value) {
            binding.neutralTitle.apply {
                setVisible(value.isNotEmpty())
                text = value
            }
        }

    /**
     * Message text, shown with clickable links.
     */
    var message: String
        get() = binding.message.text.toString()
        set(value) {
            binding.message.setHtmlWithClickableLinks(value)
        }

    /**
     * Backed by a stored field, so the getter returns the last value set. Null hides the second
     * field, and zero still shows it as 0.
     */
    var guestsCount: Int? = null
        set(value) {
            field = value
            binding.secondField.apply {
                subtitle = "$value"
                setVisible(value != null)
            }
        }

    /**
     * Both null and an empty string hide the first field.
     */
    var eventDate: String? = null
        set(value) {
            field = value
            binding.firstField.apply {
                subtitle = value
                setVisible(!value.isNullOrEmpty())
            }
        }

    init {
        val resources = context.resources
        setRadius(resources.getDimension(DimenIds.cardRadius))
        cardElevation = resources.getDimension(DimenIds.cardElevation)

        // The pixel offset truncates the dimension to whole pixels, and the same value is used on
        // all four sides.
        val padding = resources.getDimensionPixelOffset(DimenIds.cardPadding)
        setContentPadding(padding, padding, padding, padding)
    }
}
