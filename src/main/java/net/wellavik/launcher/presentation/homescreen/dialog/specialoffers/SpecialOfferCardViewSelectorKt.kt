@file:JvmName("SpecialOfferCardViewSelectorKt")

package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.ViewIds

// Marks the card's container as selected or not
fun SpecialOfferCardView.selector(isSelected: Boolean) {
    // Only the container with this id changes its selected state, not the card view itself.
    findViewById<ConstraintLayout>(ViewIds.offerContainer).isSelected = isSelected
}
