/*
 * Holds one shop card's views. Text goes through setter methods and the image through the imageUrl
 * property, and each finds its view by id when called. Lookups use safe calls, so a layout missing
 * a view skips that update instead of failing. The button listener, attached once in init, reads
 * action only when clicked.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder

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

/**
 * alternate is fixed per holder and read by bind to choose which background URL to load.
 */
class ShopViewHolder(override val containerView: View, val alternate: Boolean) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    init {
        containerView.findViewById<AppCompatButton>(ViewIds.shopButton)?.setOnClickListener {
            action?.invoke()
        }
    }

    var action: (() -> Unit)? = null

    fun setTitle(title: String?) {
        containerView.findViewById<TextView>(ViewIds.shopTitleView)?.text = title
    }

    fun setSubtitle(subtitle: String?) {
        containerView.findViewById<TextView>(ViewIds.shopSubtitleView)?.text = subtitle
    }

    var imageUrl: String? = null
        set(value) {
            field = value
            // A null URL leaves the previously loaded image in place, because loadUrl runs only
            // for non-null values.
            field?.let {
                containerView.findViewById<ImageView>(ViewIds.shopImageView)?.loadUrl(it)
            }
        }

    fun setButtonText(text: String?) {
        containerView.findViewById<AppCompatButton>(ViewIds.shopButton)?.text = text
    }

    // region UiState Handling
    fun setErrorAction(onRetry: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout>(ViewIds.cardErrorLayout)?.action = onRetry
    }

    /**
     * Starts as Idle without touching the animator; only an assignment pushes a state to the view.
     */
    var state: UiState = UiState.Idle
        set(value) {
            field = value
            containerView.findViewById<BetterViewAnimator>(ViewIds.cardStateAnimator)?.state = field
        }
    // endregion
}
