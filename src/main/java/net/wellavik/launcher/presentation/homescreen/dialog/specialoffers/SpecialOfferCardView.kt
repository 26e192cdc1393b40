/*
 * A ConstraintLayout that inflates the offer item layout into itself through data binding. A
 * static binder pushes an Offer, or null, into that binding's item variable.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.databinding.OfferItemBinding
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer

class SpecialOfferCardView : ConstraintLayout {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The inflation runs as a property initializer after whichever super constructor is called, so
     * every constructor path gets the inflated layout attached to this view.
     */
    val bindings = OfferItemBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        @JvmStatic
        fun bindOffer(view: SpecialOfferCardView, data: Offer?) {
            view.bindings.setVariable(BR.item, data)
        }
    }
}
