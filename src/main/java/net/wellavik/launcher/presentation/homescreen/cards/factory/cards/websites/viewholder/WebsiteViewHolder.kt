/*
 * View holder for the websites card, whose view holds three alternative layouts (empty,
 * customization, created) plus a state animator and an error layout. Each property setter stores
 * the value and forwards it to every layout that supports it. It looks the views up with
 * findViewById on each call and skips any that are missing. websiteType picks which of the three
 * layouts is visible, and uiState drives the animator. Getters return only the stored field, so
 * values are never re-applied to the views later.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsiteStage
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsitesCreatedLayout
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsitesCustomLayout
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsitesEmptyLayout
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.libraries.android.extensions.setVisible

/**
 * isLoading is fixed for the holder's lifetime, and the bind extension reads it when it fills the
 * empty layout.
 */
class WebsiteViewHolder(override val containerView: View, val isLoading: Boolean, val trackingEvent: String) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Title and subtitle go to all three layouts, so switching websiteType shows matching text
     * without rebinding.
     */
    var title: String? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesEmptyLayout>(ViewIds.websitesEmptyLayout)?.title = value
            containerView.findViewById<WebsitesCustomLayout>(ViewIds.websitesCustomLayout)?.title = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.title = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesEmptyLayout>(ViewIds.websitesEmptyLayout)?.subtitle = value
            containerView.findViewById<WebsitesCustomLayout>(ViewIds.websitesCustomLayout)?.subtitle = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.subtitle = value
        }

    /**
     * Button title and action reach only the empty and customization layouts, because the created
     * layout has its own copy, edit and share controls.
     */
    var buttonTitle: String? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesEmptyLayout>(ViewIds.websitesEmptyLayout)?.buttonTitle = value
            containerView.findViewById<WebsitesCustomLayout>(ViewIds.websitesCustomLayout)?.buttonTitle = value
        }

    var buttonAction: (() -> Unit)? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesEmptyLayout>(ViewIds.websitesEmptyLayout)?.buttonAction = value
            containerView.findViewById<WebsitesCustomLayout>(ViewIds.websitesCustomLayout)?.buttonAction = value
        }

    /**
     * A null URL is stored but leaves both images as they were, and the empty layout never
     * receives an image.
     */
    var imageUrl: String? = null
        set(value) {
            field = value
            value?.let {
                containerView.findViewById<WebsitesCustomLayout>(ViewIds.websitesCustomLayout)?.loadImage(it)
                containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.loadImage(it)
            }
        }

    /**
     * This property and the copy, edit and share properties below reach only the created layout.
     */
    var urlTitle: String? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.urlTitle = value
        }

    var copyTitle: String? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.copyTitle = value
        }

    var copyAction: (() -> Unit)? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.copyAction = value
        }

    var editTitle: String? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.editTitle = value
        }

    var editAction: (() -> Unit)? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.editAction = value
        }

    var shareTitle: String? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.shareTitle = value
        }

    var shareAction: (() -> Unit)? = null
        set(value) {
            field = value
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.shareAction = value
        }

    /**
     * Exactly one layout is visible when the value equals one of the three stage values, and any
     * other string hides all three. For example, WEBSITE_CREATED.value shows only
     * websitesCreatedLayout. The default does not run this setter, so visibility comes from the
     * layout file until the first assignment.
     */
    var websiteType: String = WebsiteStage.WEBSITE_EMPTY.value
        set(value) {
            field = value
            containerView.findViewById<WebsitesEmptyLayout>(ViewIds.websitesEmptyLayout)?.run {
                setVisible(value == WebsiteStage.WEBSITE_EMPTY.value)
            }
            containerView.findViewById<WebsitesCustomLayout>(ViewIds.websitesCustomLayout)?.run {
                setVisible(value == WebsiteStage.WEBSITE_CUSTOMIZATION.value)
            }
            containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.run {
                setVisible(value == WebsiteStage.WEBSITE_CREATED.value)
            }
        }
    /**
     * Hands the state to the BetterViewAnimator, which decides what to show. The initial Idle is
     * not pushed until something assigns it.
     */
    var uiState: UiState = UiState.Idle
        set(value) {
            field = value
            containerView.findViewById<BetterViewAnimator>(ViewIds.stateAnimator)?.state = value
        }

    /**
     * Unlike the properties, this keeps no field: the action, even null, goes straight to the
     * error layout.
     */
    fun setErrorAction(action: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout>(ViewIds.stateCardErrorLayout)?.action = action
    }

    /**
     * Sets the listener for taps on items in the empty layout's list.
     */
    fun setOnItemSelected(listener: ((WebsiteItemEntity) -> Unit)?) {
        containerView.findViewById<WebsitesEmptyLayout>(ViewIds.websitesEmptyLayout)?.onItemSelected = listener
    }

    /**
     * Forwards the copied flag only to the created layout.
     */
    fun setCopied(copied: Boolean) {
        containerView.findViewById<WebsitesCreatedLayout>(ViewIds.websitesCreatedLayout)?.setCopied(copied)
    }
}
