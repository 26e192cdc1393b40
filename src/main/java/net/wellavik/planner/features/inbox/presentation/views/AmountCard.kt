/*
 * A card that shows an amount title and message. Its corner radius, elevation and equal padding on
 * all four sides are read from the inbox dimension resources when the card is built.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import net.wellavik.planner.features.inbox.InboxDimens
import net.wellavik.planner.features.inbox.databinding.TextsIconBinding

class AmountCard(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    /**
     * Inflated into this card on first access, and both text properties read and write straight
     * through it.
     */
    private val binding by lazy { TextsIconBinding.inflate(LayoutInflater.from(context), this) }

    var amountMessage: String get() = binding.amountMessage.text.toString()
        set(value) { binding.amountMessage.text = value }

    var amountTitle: String get() = binding.amountTitle.text.toString()
        set(value) { binding.amountTitle.text = value }

    init {
        radius = context.resources.getDimension(InboxDimens.cardRadius)
        cardElevation = context.resources.getDimension(InboxDimens.cardElevation)
        // The pixel offset is a whole number because setContentPadding takes ints, and the same
        // value is used for left, top, right and bottom.
        context.resources.getDimensionPixelOffset(InboxDimens.cardPadding).also {
            setContentPadding(it, it, it, it)
        }
    }
}
