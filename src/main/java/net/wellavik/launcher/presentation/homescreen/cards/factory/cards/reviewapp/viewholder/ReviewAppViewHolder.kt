/*
 * Represents one review-app card row and writes each assigned value straight into its views. Text
 * and image properties update their views through custom setters. The views are found lazily by
 * ids from ViewIds. The init block attaches listeners to the two action buttons, and these
 * listeners look up the callback properties only when clicked, so callbacks can be assigned or
 * replaced after construction. Assigning state forwards it to a BetterViewAnimator that switches
 * the card's visible state.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.planner.ui.extensions.loadUrl

class ReviewAppViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            subtitleView.text = value
        }

    /**
     * A null URL leaves the previous image in place, because loadUrl runs only for non-null
     * values. The text setters, by contrast, clear their view on null.
     */
    var imageUrl: String? = null
        set(value) {
            field = value
            value?.let {
                imageView.loadUrl(it)
            }
        }

    var negativeActionText: String? = null
        set(value) {
            field = value
            negativeActionView.text = value
        }

    var positiveActionText: String? = null
        set(value) {
            field = value
            positiveActionView.text = value
        }

    /**
     * Both callbacks are read at click time. A click while a callback is null does nothing.
     */
    var onLikeClick: (() -> Unit)? = null
    var onDontLikeClick: (() -> Unit)? = null

    /**
     * Lookups happen on first access. The init block forces the two action views to resolve during
     * construction, so the ids must exist in containerView by then.
     */
    private val titleView by lazy { containerView.findViewById<TextView>(ViewIds.titleView) }
    private val subtitleView by lazy { containerView.findViewById<TextView>(ViewIds.subtitleView) }
    private val negativeActionView by lazy { containerView.findViewById<TextView>(ViewIds.negativeAction) }
    private val positiveActionView by lazy { containerView.findViewById<TextView>(ViewIds.positiveAction) }
    private val imageView by lazy { containerView.findViewById<ImageView>(ViewIds.image) }
    private val stateView by lazy { containerView.findViewById<BetterViewAnimator>(ViewIds.stateAnimator) }

    init {
        negativeActionView.setOnClickListener {
            onDontLikeClick?.invoke()
        }

        positiveActionView.setOnClickListener {
            onLikeClick?.invoke()
        }
    }

    // The initial value is not pushed to the animator; only later assignments are
    var state: UiState = UiState.Idle
        set(value) {
            field = value
            // Every assignment is forwarded, even a repeat of the same value.
            this.stateView.state = value
        }
}
