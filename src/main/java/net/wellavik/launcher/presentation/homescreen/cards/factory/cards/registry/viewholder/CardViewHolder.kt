/*
 * Holds the views of one home-screen card in a RecyclerView and exposes setters that write text,
 * image and state into child views found through ViewIds. Clicks on the whole item and on its
 * button run the same replaceable action, so a binder only needs to assign action.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.planner.ui.extensions.loadUrl

class CardViewHolder(
    override val containerView: View,
    val trackingEvent: String,
    private val alternate: Boolean
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var imageUrl: String? = null
    private var state: UiState = UiState.Idle
    /**
     * Read at click time, so a rebind that reassigns it changes what the existing listeners do;
     * when it is null, clicks do nothing.
     */
    var action: (() -> Unit)? = null

    init {
        itemView.setOnClickListener {
            action?.invoke()
        }
        containerView.findViewById<AppCompatButton>(ViewIds.btn).setOnClickListener {
            action?.invoke()
        }
    }

    fun setTitle(text: String?) {
        containerView.findViewById<TextView>(ViewIds.titleView).text = text
    }

    fun setSubtitle(text: String?) {
        containerView.findViewById<TextView>(ViewIds.subtitleView).text = text
    }

    fun setButtonText(text: String?) {
        containerView.findViewById<AppCompatButton>(ViewIds.btn).text = text
    }

    /**
     * The URL is stored even when it is null or empty, but only a non-empty one starts a load;
     * otherwise the image view is left as it was.
     */
    fun setImageUrl(url: String?) {
        this.imageUrl = url
        url?.takeIf { it.isNotEmpty() }?.let {
            containerView.findViewById<ImageView>(ViewIds.image).loadUrl(it)
        }
    }

    /**
     * The state is kept here and also handed to the state animator view.
     */
    fun setState(state: UiState) {
        this.state = state
        containerView.findViewById<BetterViewAnimator>(ViewIds.stateAnimator).state = state
    }

    fun setErrorAction(action: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout>(ViewIds.stateErrorLayout).action = action
    }

    fun isAlternate() = alternate
}
