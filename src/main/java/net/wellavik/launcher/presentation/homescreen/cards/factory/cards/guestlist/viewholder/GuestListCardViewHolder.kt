/*
 * Holds one guest list card row and exposes its views as assignable properties, which
 * GuestListCardViewHolder.bind fills from a card. Each setter looks its view up by id in
 * containerView on every assignment and does nothing when that view is absent. Text setters are
 * write-only: their getters return null. The visibility, image URL and state setters also keep the
 * last value in a private field, which their getters return. The action button's listener is
 * attached once in init and calls whatever onAction holds at click time.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder

import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.layouts.GuestListItemLayout
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.extensions.loadUrl

/**
 * compact is fixed per holder and decides which image URL bind loads.
 */
class GuestListCardViewHolder(
    override val containerView: View,
    private val compact: Boolean
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Set by bind; null until then, so a click before binding does nothing.
     */
    internal var onAction: (() -> Unit)? = null

    private var guestsVisible: Boolean = false
    private var attendingVisible: Boolean = false
    private var pendingVisible: Boolean = false
    private var seatedVisible: Boolean = false
    /**
     * Starts true while the other flags start false; these fields only mirror what was last
     * assigned and are never read back from the views.
     */
    private var imageVisible: Boolean = true
    private var gridVisible: Boolean = false

    /**
     * Written only through setImageUrl, including null values.
     */
    internal var imageUrl: String? = null
        private set

    /**
     * Mirrors the last value given to setState, starting at Idle.
     */
    private var state: UiState = UiState.Idle

    /**
     * The lambda reads onAction when clicked, so rebinding with a new action needs no new
     * listener.
     */
    init {
        with(containerView) {
            findViewById<AppCompatButton>(ViewIds.actionButton)?.run {
                setOnClickListener { onAction?.invoke() }
            }
        }
    }

    /**
     * The getter always returns null, so reading this back does not give the shown subtitle; the
     * same holds for every title, counter and action-text setter here.
     */
    internal var setSubtitle: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<TextView>(ViewIds.subtitle)?.run {
                text = value
            }
        }

    /**
     * Counters arrive as strings; bind converts them with toString.
     */
    internal var setGuestsCounter: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<GuestListItemLayout>(ViewIds.guestsItem)?.run {
                counter = value
            }
        }

    internal var setGuestsTitle: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<GuestListItemLayout>(ViewIds.guestsItem)?.run {
                title = value
            }
        }

    /**
     * Guests toggle the guestsContainer LinearLayout, while attending, pending and seated toggle
     * their GuestListItemLayout directly.
     */
    internal var setGuestsVisible: Boolean
        get() = guestsVisible
        set(value) {
            guestsVisible = value
            with(containerView) {
                findViewById<LinearLayout>(ViewIds.guestsContainer)?.run {
                    setVisible(guestsVisible)
                }
            }
        }

    /**
     * A null URL is stored but the ImageView is left untouched, so a reused holder keeps its
     * previous image; setImageVisible controls whether it is shown.
     */
    internal var setImageUrl: String?
        get() = imageUrl
        set(value) {
            this.imageUrl = value
            if (value == null) return
            with(containerView) {
                findViewById<ImageView>(ViewIds.image)?.run {
                    loadUrl(value)
                }
            }
        }

    internal var setImageVisible: Boolean
        get() = imageVisible
        set(value) {
            imageVisible = value
            with(containerView) {
                findViewById<ImageView>(ViewIds.image)?.run {
                    setVisible(imageVisible)
                }
            }
        }

    internal var setGridVisible: Boolean
        get() = gridVisible
        set(value) {
            gridVisible = value
            with(containerView) {
                findViewById<GridLayout>(ViewIds.itemsGrid)?.run {
                    setVisible(gridVisible)
                }
            }
        }

    /**
     * bind does not set this; the lambda goes to the error layout's action, and the getter always
     * yields null.
     */
    internal var setErrorAction: (() -> Unit)?
        get() = null
        set(value) = with(containerView) {
            findViewById<StateCardErrorLayout>(ViewIds.errorLayout)?.run {
                action = value
            }
        }

    internal var setPendingCounter: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<GuestListItemLayout>(ViewIds.pendingItem)?.run {
                counter = value
            }
        }

    internal var setPendingTitle: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<GuestListItemLayout>(ViewIds.pendingItem)?.run {
                title = value
            }
        }

    internal var setPendingVisible: Boolean
        get() = pendingVisible
        set(value) {
            pendingVisible = value
            with(containerView) {
                findViewById<GuestListItemLayout>(ViewIds.pendingItem)?.run {
                    setVisible(pendingVisible)
                }
            }
        }

    internal var setSeatedCounter: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<GuestListItemLayout>(ViewIds.seatedItem)?.run {
                counter = value
            }
        }

    internal var setSeatedTitle: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<GuestListItemLayout>(ViewIds.seatedItem)?.run {
                title = value
            }
        }

    internal var setSeatedVisible: Boolean
        get() = seatedVisible
        set(value) {
            seatedVisible = value
            with(containerView) {
                findViewById<GuestListItemLayout>(ViewIds.seatedItem)?.run {
                    setVisible(seatedVisible)
                }
            }
        }

    /**
     * Inside run, this.state is the animator's state and the qualified this picks the holder's, so
     * the animator takes the value just stored.
     */
    internal var setState: UiState
        get() = state
        set(value) {
            state = value
            with(containerView) {
                findViewById<BetterViewAnimator>(ViewIds.stateAnimator)?.run {
                    this.state = this@GuestListCardViewHolder.state
                }
            }
        }

    internal var setTitle: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<TextView>(ViewIds.title)?.run {
                text = value
            }
        }

    internal var setActionText: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<AppCompatButton>(ViewIds.actionButton)?.run {
                text = value
            }
        }

    internal var setAttendingCounter: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<GuestListItemLayout>(ViewIds.attendingItem)?.run {
                counter = value
            }
        }

    internal var setAttendingTitle: String?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) = with(containerView) {
            findViewById<GuestListItemLayout>(ViewIds.attendingItem)?.run {
                title = value
            }
        }

    internal var setAttendingVisible: Boolean
        get() = attendingVisible
        set(value) {
            attendingVisible = value
            with(containerView) {
                findViewById<GuestListItemLayout>(ViewIds.attendingItem)?.run {
                    setVisible(attendingVisible)
                }
            }
        }

    /**
     * Read by bind to choose between the retina and original image URL.
     */
    internal val isCompact get() = compact

}
