/*
 * Holds one share-real-wedding card's views and writes to them through property setters. Each
 * setter stores the value, then finds its view by id and sets its text. The button's click
 * listener is attached once in init and reads action only when clicked, so rebinding just replaces
 * action. setState and setErrorAction forward to the card's state animator and error layout.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout

class ShareRealWeddingViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        containerView.findViewById<AppCompatButton>(ViewIds.btnGeStarted).setOnClickListener {
            // action stays null until bind assigns it, so a click before binding does nothing.
            action?.invoke()
        }
    }

    var action: (() -> Unit)? = null

    var title: String? = null
        set(value) {
            field = value
            // Assigning null clears the shown text, since the stored field is written straight to
            // the view.
            containerView.findViewById<TextView>(ViewIds.titleView).text = field
        }

    var subtitle: String? = null
        set(value) {
            field = value
            containerView.findViewById<TextView>(ViewIds.subtitleView).text = field
        }

    var buttonText: String? = null
        set(value) {
            field = value
            containerView.findViewById<AppCompatButton>(ViewIds.btnGeStarted).text = field
        }

    // region UiState Handling
    fun setErrorAction(onRetry: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout>(ViewIds.cardErrorLayout).action = onRetry
    }

    fun setState(value: UiState) {
        containerView.findViewById<BetterViewAnimator>(ViewIds.cardStateAnimator).state = value
    }
    // endregion
}
