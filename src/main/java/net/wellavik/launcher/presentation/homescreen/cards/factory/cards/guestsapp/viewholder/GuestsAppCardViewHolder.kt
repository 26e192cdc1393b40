/*
 * View holder for the guests-app card that keeps each value it is given and writes it into two
 * alternative layouts, the empty one and the album, found by id in containerView. Title, subtitle,
 * button title, button action and image go to both layouts, so switching between them with
 * setEmptyVisible keeps their content in step. Lookups made through a safe call do nothing when a
 * layout is absent. The bind extension drives these setters, while the item and error listeners
 * are set separately.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album.GuestsAppAlbumLayout
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.empty.GuestsAppEmptyLayout
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.libraries.android.extensions.setVisible

class GuestsAppCardViewHolder(
    override val containerView: View,
    private val installTrackingEvent: String,
    private val compact: Boolean
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * These fields hold the last values passed to the setters. Each setter stores its value first
     * and then writes that stored value to the views.
     */
    private var imageUrl: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var buttonTitle: String? = null
    private var state: UiState = UiState.Idle
    private var showEmpty: Boolean = true
    private var buttonAction: (() -> Unit)? = null

    fun setErrorAction(errorAction: (() -> Unit)?) {
        // A null argument is assigned as is.
        containerView.findViewById<StateCardErrorLayout>(ViewIds.LAYOUT_ERROR)?.action = errorAction
    }

    fun setItemClickListener(itemListener: ((String) -> Unit)?) {
        // This goes to the album's adapter, which calls it with an item's appLink or its url,
        // depending on which part of the item was tapped.
        containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM)?.adapter?.setItemClickListener(itemListener)
    }

    fun setState(value: UiState) {
        this.state = value
        // Unlike most other lookups, this one has no safe call, so the state animator is expected
        // to be in containerView.
        containerView.findViewById<BetterViewAnimator>(ViewIds.STATE_ANIMATOR).state = this.state
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        containerView.findViewById<GuestsAppEmptyLayout>(ViewIds.GUESTS_EMPTY_LAYOUT)?.subtitle = this.subtitle
        containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM)?.subtitle = this.subtitle
    }

    fun setTitle(title: String?) {
        this.title = title
        containerView.findViewById<GuestsAppEmptyLayout>(ViewIds.GUESTS_EMPTY_LAYOUT)?.title = this.title
        containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM)?.title = this.title
    }

    fun getInstallTrackingEvent() = installTrackingEvent

    fun isCompact() = compact

    /**
     * Returns null when the album layout is not found.
     */
    fun refreshAlbum() =
        containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM)?.refreshAdapter()

    fun setAlbumItems(items: List<GuestsAppItemEntity>) =
        containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM)?.set(items)

    /**
     * The same lambda is given to both layouts, so the button of whichever layout is visible runs
     * it.
     */
    fun setButtonAction(action: (() -> Unit)?) {
        this.buttonAction = action
        containerView.findViewById<GuestsAppEmptyLayout>(ViewIds.GUESTS_EMPTY_LAYOUT)?.buttonAction = buttonAction
        containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM)?.buttonAction = buttonAction
    }

    fun setButtonTitle(buttonTitle: String?) {
        this.buttonTitle = buttonTitle
        containerView.findViewById<GuestsAppEmptyLayout>(ViewIds.GUESTS_EMPTY_LAYOUT)?.buttonTitle = this.buttonTitle
        containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM)?.buttonTitle = this.buttonTitle
    }

    fun setEmptyVisible(show: Boolean) {
        showEmpty = show
        // Exactly one layout is visible: show=true shows the empty layout and hides the album, and
        // false does the reverse.
        containerView.findViewById<GuestsAppEmptyLayout>(ViewIds.GUESTS_EMPTY_LAYOUT).setVisible(showEmpty)
        containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM).setVisible(!showEmpty)
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        // A null url loads nothing, so images already shown by a recycled holder stay as they
        // were.
        imageUrl?.let {
            containerView.findViewById<GuestsAppEmptyLayout>(ViewIds.GUESTS_EMPTY_LAYOUT)?.loadImage(url = it)
            containerView.findViewById<GuestsAppAlbumLayout>(ViewIds.GUESTS_ALBUM)?.loadImage(url = it)
        }
    }
}
