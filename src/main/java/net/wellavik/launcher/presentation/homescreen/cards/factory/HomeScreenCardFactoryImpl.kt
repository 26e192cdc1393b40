package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.domain.homescreen.checklist.ChecklistCard
import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItem
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListCardBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.ReviewCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class HomeScreenCardFactoryImpl : InlineLinkActionProvider {

    /**
     * Each state observer passes a state to the view holder only once per event, because consume
     * skips events that were already handled; a null event is ignored.
     */
    class ReviewStateObserver(private val viewHolder: ReviewCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>?) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    class DressesStateObserver(private val viewHolder: DressesCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>?) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    /**
     * This is an inner class because its click callbacks call openLink on the enclosing factory.
     */
    inner class DressesCardObserver(private val viewHolder: DressesCardViewHolder) : Observer<ConsumableEvent<DressesEntity>> {
        override fun onChanged(t: ConsumableEvent<DressesEntity>?) {
            // The main and secondary links are tracked with the card's event, and links from
            // individual items with the item event.
            t?.consume { card ->
                DressesCardBinder.bindCard(
                        viewHolder,
                        card,
                        { openLink(card.mainUrl, viewHolder.cardTrackingEvent) },
                        { openLink(card.secondaryUrl, viewHolder.cardTrackingEvent) },
                        { url -> openLink(url, viewHolder.itemTrackingEvent) })
            }
        }
    }

    class RecommendedVendorsStateObserver(private val viewHolder: RecommendedVendorsCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>?) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    class ChecklistStateObserver(private val viewHolder: CheckListCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>?) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    // Each refresh action shows the loading state and reloads the card's data.
    class ChecklistRefreshAction(private val viewModel: CheckListCardViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class ShopRefreshAction(private val viewModel: ShopCardState) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class ToolsStatsRefreshAction(private val viewModel: ToolsStatsCardState) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class ShareRealWeddingRefreshAction(private val viewModel: ShareRealWeddingViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class MyVendorRefreshAction(private val viewModel: MyVendorCardState) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class DressesRefreshAction(private val viewModel: DressesCardViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    // Reloads the selected category if there is one, otherwise the whole card.
    class RecommendedVendorsRefreshAction(private val viewHolder: RecommendedVendorsCardViewHolder, private val viewModel: RecommendedVendorsCardViewModel) : () -> Unit {
        /**
         * Loading is shown on both paths, so it is set before the branch.
         */
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            // With a category selected, only that category is reloaded. The return stops get from
            // also reloading the whole card.
            val category = viewHolder.category
            if (category != null) {
                viewModel.loadVendors(category.thumbId, category.categoryId)
                return
            }
            viewModel.get()
        }
    }

    class KeepSearchingVendorsRefreshAction(private val viewHolder: KeepSearchingVendorsCardViewHolder, private val viewModel: KeepSearchingVendorsCardViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            // This works like the recommended vendors refresh, but the selected category is
            // restored through selectThumb.
            val category = viewHolder.category
            if (category != null) {
                viewModel.selectThumb(category.thumbId, category.categoryId)
                return
            }
            viewModel.get()
        }
    }

    class WebsitesRefreshAction(private val viewModel: WebsitesCardViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class KeepSearchingVendorsListObserver(private val viewHolder: KeepSearchingVendorsCardViewHolder) : Observer<ConsumableEvent<List<SearchedVendorItem>>> {
        /**
         * Unlike the state observers, this reads the value with getValue instead of consume. An
         * event that was already handled is still applied, so the list is redrawn each time the
         * observer is called. The event here is non-null.
         */
        override fun onChanged(t: ConsumableEvent<List<SearchedVendorItem>>) {
            // Items are set before the adapter is notified, so the redraw shows the new list.
            viewHolder.setItems(t.getValue())
            viewHolder.notifyAdapterChanged()
        }
    }

    class KeepSearchingVendorsStateObserver(private val viewHolder: KeepSearchingVendorsCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>?) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    class RecommendedVendorsListObserver(private val viewHolder: RecommendedVendorsCardViewHolder) : Observer<ConsumableEvent<List<RecommendedVendorItemEntity>>> {
        override fun onChanged(t: ConsumableEvent<List<RecommendedVendorItemEntity>>) {
            viewHolder.setItems(t.getValue())
            viewHolder.notifyAdapterChanged()
        }
    }

    /**
     * The nested inner classes share this observer's view holder and view model, and reach the
     * enclosing factory for launchUrlWithSession, openUrl and sharedViewModel.
     */
    inner class ChecklistCardObserver(private val viewHolder: CheckListCardViewHolder, private val viewModel: CheckListCardViewModel) {
        inner class ChecklistCardBinder {
            fun bindCard(card: ChecklistCard) {
                CheckListCardBinder.bindCard(
                        viewHolder,
                        card,
                        ChecklistActionHandler(card),
                        ChecklistUrlHandler(card),
                        ChecklistItemClickHandler())
            }

            inner class ChecklistActionHandler(private val card: ChecklistCard) : () -> Unit {
                override fun invoke() {
                    // Logged-in and logged-out users get different target URLs for the card's main
                    // action.
                    if (viewHolder.isUserLogged()) {
                        launchUrlWithSession(card.loggedUrl)
                        return
                    }
                    launchUrlWithSession(card.unloggedUrl)
                }
            }

            inner class ChecklistUrlHandler(private val card: ChecklistCard) : (String) -> Unit {
                override fun invoke(p1: String) {
                    openUrl(p1)
                }

                /**
                 * A logged-out user is sent to the card's unlogged URL and the clicked URL is
                 * dropped. Only a logged-in user opens the URL itself, with checklist tracking.
                 */
                fun openUrl(url: String) {
                    if (viewHolder.isUserLogged()) {
                        openUrl(url, viewHolder.checklistTrackingEvent)
                    } else {
                        launchUrlWithSession(card.unloggedUrl)
                    }
                }
            }

            inner class ChecklistItemClickHandler : (CheckListItem) -> Unit {
                override fun invoke(p1: CheckListItem) {
                    onItemSelected(p1)
                }

                fun onItemSelected(item: CheckListItem) {
                    // The id is posted as a string. Both values are posted before updateItem, so
                    // anything watching sharedViewModel receives the selection and its tracking
                    // event even if the update changes the card.
                    sharedViewModel.selectedItemId.postValue(item.id.toString())
                    // The complete-checklist event is used only for logged-in users. Everyone else
                    // gets the plain checklist event.
                    val trackingEvent = when (viewHolder.isUserLogged()) {
                        true -> viewHolder.completeChecklistTrackingEvent
                        else -> viewHolder.checklistTrackingEvent
                    }
                    sharedViewModel.selectedItemTracking.postValue(trackingEvent)
                    viewModel.updateItem(item)
                }
            }
        }
    }
}
