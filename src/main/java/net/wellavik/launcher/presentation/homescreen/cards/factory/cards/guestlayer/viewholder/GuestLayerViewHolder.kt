/*
 * Binds a guest layer card to its item view once, in the constructor: the three texts go into the
 * title, subtitle and button views, and button clicks run the card's action.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

@Suppress("EXPERIMENTAL_API_USAGE")
class GuestLayerViewHolder(
        override val containerView: View,
        private val card: GuestLayerCard?) : RecyclerView.ViewHolder(containerView),
                                             LayoutContainer {

    init {
        with(itemView) {
            // Views that are not found are skipped, and a null card or text shows as an empty
            // string.
            findViewById<TextView>(ViewIds.title)?.text = card?.title.orEmpty()

            findViewById<TextView>(ViewIds.subtitle)?.text = card?.subtitle.orEmpty()

            findViewById<MaterialButton>(ViewIds.button)?.apply {
                text = card?.buttonTitle.orEmpty()
                setOnClickListener(null)
                setSafeOnClickListener {
                    // Read at click time, so an action assigned to the card after binding still
                    // runs.
                    card?.onButtonClick?.invoke()
                }
            }
        }
    }
}
