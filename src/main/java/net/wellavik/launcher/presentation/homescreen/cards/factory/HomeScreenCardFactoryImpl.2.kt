/*
 * Creates, binds and wires the home screen cards. getCardViewHolder turns an integer view type
 * into a view holder. bindView fills that holder for a list position. addObsrvers subscribes the
 * holder to its card's view model streams, so later emissions redraw the card while lifecycleOwner
 * is alive. reBindViews redraws a holder that already exists. addObsrvers casts getViewHolder() to
 * the concrete holder for the viewType it is given, so that viewType must match the one the holder
 * was created with.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import android.os.Handler
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.wellavik.domain.homescreen.checklist.ChecklistCard
import net.wellavik.domain.homescreen.checklist.ChecklistItemResult
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.bindCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.deleteAndRefresh
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.ShareRealWeddingViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsiteViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.bindWebsitesCard
import net.wellavik.libraries.lib_events.model.ConsumableEvent

/**
 * Has no fields, so one instance can serve every holder; several observers receive the factory
 * itself as an argument.
 */
class HomeScreenCardFactoryImpl : HomeScreenCardFactory {
    /**
     * Falls back to EmptyViewHolder for any unmatched viewType, so an unknown type yields a blank
     * card instead of an exception. For example, VIEW_TYPE_WEBSITES yields a WebsiteViewHolder.
     */
    override fun getCardViewHolder(
        parent: ViewGroup,
        listener: HomeScreenCardListener,
        viewType: Int
    ): HomeScreenCardViewHolder =
        when (viewType) {
            VIEW_TYPE_USER_INFO -> UserInfoViewHolder.newInstance(parent)
            VIEW_TYPE_RVSP -> RSVPCardViewHolder.newInstance(parent)
            VIEW_TYPE_CHECKLIST -> CheckListCardViewHolder.newInstance(parent)
            VIEW_TYPE_DATE_COUNT -> DateCountDownCardViewHolder.newInstance(parent)
            // Only the budget, homescreen feed, news feed and news cards holders receive the
            // listener at creation; the others get it later through bind.
            VIEW_TYPE_BUDGET -> BudgetCardViewHolder.newInstance(parent, listener)
            VIEW_TYPE_GUEST_LIST -> GuestListCardViewHolder.newInstance(parent)
            VIEW_TYPE_REVIEW -> ReviewCardViewHolder.newInstance(parent)
            VIEW_TYPE_HOMESCREEN_FEED -> HomescreenFeedCardViewHolder.newInstance(parent, listener)
            VIEW_TYPE_REVIEW_APP_CARD -> ReviewAppViewHolder.newInstance(parent)
            VIEW_TYPE_REWARDS -> RewardCardViewHolder.newInstance(parent)
            VIEW_TYPE_HOME_SCREEN_NEWS_FEED -> NewsFeedCardViewHolder.newInstance(parent, listener)
            VIEW_TYPE_HOME_SCREEN_NEWS_CARDS -> NewsCardsViewHolder.newInstance(parent, listener)
            VIEW_TYPE_SHARED_REAL_WEDDING -> ShareRealWeddingViewHolder.newInstance(parent)
            VIEW_TYPE_WEBSITES -> WebsiteViewHolder.newInstance(parent)
            else -> EmptyViewHolder.newInstance(parent)
        }

    /**
     * Runs the holder-specific hooks first, then the generic bind that every holder gets.
     */
    override fun bindView(
        position: Int,
        item: Any?,
        listener: HomeScreenCardListener,
        holder: HomeScreenCardViewHolder,
        event: ProjectEvents
    ) {
        // Runs on every bind, so a holder that is rebound while scrolling logs its card view again
        // with the given event.
        if (holder is PhotoUploadViewHolder) {
            holder.logCardView(event)
        }
        // Attaches the listener on each bind, so the last listener passed is the one in effect.
        if (holder is ActiveBrochureVH) {
            holder.setClickListener(listener)
        }
        holder.bind(position, item, listener)
    }

    /**
     * Fresh observer objects are built on each call. Calling this twice for the same holder
     * therefore leaves two sets of subscriptions, both tied to lifecycleOwner.
     */
    override fun addObsrvers(
        viewHolder: HomeScreenCardViewHolder,
        cardsVM: GetHomeScreenCardsVm,
        lifecycleOwner: LifecycleOwner,
        viewType: Int
    ) {
        // Has a single branch, so a holder that does not implement Observable gets no feed-close
        // subscription.
        when (viewHolder) {
            is Observable -> {
                val shouldDeleteAndRefreshFeed = cardsVM.shouldDeleteAndRefreshFeed
                // Each emission tells the holder whether to close its feed cells; this
                // subscription is added for any Observable holder, whatever its viewType.
                shouldDeleteAndRefreshFeed.observe(lifecycleOwner) { shouldClose ->
                    viewHolder.shouldCloseFeedCells(shouldClose)
                }
            }
        }
        // The homescreen feed, news feed and news cards types, along with any unmatched type, have
        // no branch and get no per-card subscriptions here. Each cast below throws if the holder
        // does not belong to its branch's type.
        when (viewType) {
            // RSVP listens to three streams: load state, RSVP data and the selected index. The
            // first two observers also get the factory.
            VIEW_TYPE_RVSP -> {
                observe(
                    cardsVM.rsvpVM.state, lifecycleOwner,
                    RSVPStateObserver(viewHolder.getViewHolder() as RSVPCardViewHolder, this)
                )
                observe(
                    cardsVM.rsvpVM.rsvp, lifecycleOwner,
                    RSVPCardObserver(
                        viewHolder.getViewHolder() as RSVPCardViewHolder,
                        this
                    )
                )
                observe(
                    cardsVM.rsvpVM.selectedIndex, lifecycleOwner,
                    SelectedIndexObserver(viewHolder, cardsVM.rsvpVM)
                )
            }
            // The checklist holder and its VM are captured once and shared by all three
            // subscriptions below.
            VIEW_TYPE_CHECKLIST -> {
                val checkListCardViewHolder = viewHolder.getViewHolder() as CheckListCardViewHolder
                val checkListCardVM = viewHolder.getCheckListCardVM()
                // Consumes each card event, so a given card is bound at most once even if the
                // event is delivered again.
                val checklistCardObserver =
                    Observer<ConsumableEvent<ChecklistCard>> { event ->
                        event?.consume { card ->
                            checkListCardViewHolder.swipeHelper.release()
                            // Releases the swipe helper first so a half-swiped row does not
                            // survive the rebind. The callbacks reload the card, delete an item,
                            // complete an item and open the card's url.
                            bindCard(
                                checkListCardViewHolder,
                                card,
                                { checkListCardVM.get() },
                                { item -> checkListCardVM.deleteItem(card, item) },
                                { item -> checkListCardVM.completeItem(card, item) },
                                { openChecklistLink(card.url, checkListCardViewHolder.context) }
                            )
                        }
                    }
                // Reads the event with peekContent and never consumes it, so the same result is
                // handled again by any observer that receives it later.
                val checklistStateObserver =
                Observer<ConsumableEvent<ChecklistItemResult>> { event ->
                    if (event.peekContent().success) {
                        // On success the affected item is removed from the visible list, and the
                        // card is then reloaded from the VM. On failure only an error is shown and
                        // the list is left as it was.
                        deleteAndRefresh(checkListCardViewHolder, event.peekContent().item)
                        checkListCardVM.get()
                    } else {
                        checkListCardViewHolder.showError()
                    }
                }
                observe(
                    cardsVM.checkListCardViewModel.checkListCard,
                    lifecycleOwner,
                    checklistCardObserver
                )
                observe(
                    cardsVM.checkListCardViewModel.checklistItemDeleteState,
                    lifecycleOwner,
                    checklistStateObserver
                )
                // The same observer instance serves both delete and complete results, so the two
                // outcomes are rendered identically.
                observe(
                    cardsVM.checkListCardViewModel.checklistItemCompleteState,
                    lifecycleOwner,
                    checklistStateObserver
                )
            }

            // The countdown card follows both its load state and a separate timer stream.
            VIEW_TYPE_DATE_COUNT -> {
                observe(
                    cardsVM.dateCountDownVM.state,
                    lifecycleOwner,
                    DateCountCardObserver(
                        cardsVM.dateCountDownVM,
                        viewHolder.getViewHolder() as DateCountDownCardViewHolder
                    )
                )
                observe(
                    cardsVM.dateCountDownVM.countdownTimer,
                    lifecycleOwner,
                    CountDownTimerObserver(
                        viewHolder.getViewHolder() as DateCountDownCardViewHolder,
                        cardsVM.dateCountDownVM
                    )
                )
            }

            // The budget observers get the factory alongside the holder.
            VIEW_TYPE_BUDGET -> {
                observe(
                    cardsVM.budgetCardViewModel.budgetCardState, lifecycleOwner,
                    BudgetStateObserver(
                        viewHolder.getViewHolder() as BudgetCardViewHolder,
                        this
                    )
                )
                observe(
                    cardsVM.budgetCardViewModel.budgetCard, lifecycleOwner,
                    BudgetCardObserver(
                        viewHolder.getViewHolder() as BudgetCardViewHolder,
                        this
                    )
                )
            }
            // The guest list card is driven by taskCardViewModel's state and card streams.
            VIEW_TYPE_GUEST_LIST -> {
                observe(
                    cardsVM.taskCardViewModel.taskCardState, lifecycleOwner,
                    GuestListStateObserver(
                        viewHolder.getViewHolder() as GuestListCardViewHolder,
                        cardsVM.taskCardViewModel
                    )
                )
                observe(
                    cardsVM.taskCardViewModel.taskCard, lifecycleOwner,
                    GuestListCardObserver(
                        viewHolder.getViewHolder() as GuestListCardViewHolder,
                        this,
                        cardsVM.taskCardViewModel
                    )
                )
            }
            // The review VM is kept in a local so the refresh lambda below can capture it.
            VIEW_TYPE_REVIEW -> {
                val reviewCardVM = cardsVM.reviewCardVM
                observe(
                    cardsVM.reviewCardVM.reviewCardState, lifecycleOwner,
                    ReviewCardObserver(
                        viewHolder.getViewHolder() as ReviewCardViewHolder,
                        cardsVM.reviewCardVM
                    )
                )
                observe(
                    cardsVM.reviewCardVM.reviewCard, lifecycleOwner,
                    ReviewCardRefreshObserver(
                        cardsVM.reviewCardVM,
                        (viewHolder.getViewHolder() as ReviewCardViewHolder),
                        {
                            // Sets Loading before calling get(), so the card switches to its
                            // loading state before the reload starts.
                            reviewCardVM.state.value = ConsumableEvent(UiState.Loading)
                            reviewCardVM.get()
                        },
                        ""
                    )
                )
            }

            // Same refresh pattern as the review card, with earnedRewards also handed to the
            // refresh observer.
            VIEW_TYPE_REWARDS -> {
                val rewardCardVM = cardsVM.rewardCardVM
                observe(
                    cardsVM.rewardCardVM.rewardCardState, lifecycleOwner,
                    RewardCardObserver(
                        viewHolder.getViewHolder() as RewardCardViewHolder,
                        cardsVM.rewardCardVM
                    )
                )
                observe(
                    cardsVM.rewardCardVM.rewardCard, lifecycleOwner,
                    RewardCardRefreshObserver(
                        cardsVM.rewardCardVM,
                        viewHolder.getViewHolder() as RewardCardViewHolder,
                        {
                            // Sets Loading before calling get(), as the review refresh does.
                            rewardCardVM.state.value = ConsumableEvent(UiState.Loading)
                            rewardCardVM.get()
                        },
                        "",
                        cardsVM.rewardCardVM.earnedRewards
                    )
                )
            }

            // The user info card uses a state stream and a data stream, and both observers get the
            // factory.
            VIEW_TYPE_USER_INFO -> {
                observe(
                    cardsVM.userVM.state, lifecycleOwner,
                    UserInfoStateObserver(viewHolder.getViewHolder() as UserInfoViewHolder, this)
                )
                observe(
                    cardsVM.userVM.userInfo, lifecycleOwner,
                    UserInfoObserver(viewHolder.getViewHolder() as UserInfoViewHolder, this)
                )
            }

            // State comes from LiveData, while paged content comes from a Flow collected below.
            VIEW_TYPE_SHARED_REAL_WEDDING -> {
                val shareRealWeddingViewHolder = viewHolder.getViewHolder() as ShareRealWeddingViewHolder
                observe(
                    cardsVM.sharedWeddingCardVM.sharedWeddingCardState, lifecycleOwner,
                    Observer<ConsumableEvent<out UiState>> { event ->
                        event?.consume { newState ->
                            shareRealWeddingViewHolder.renderState(newState)
                        }
                    }
                )
                // The collector runs in lifecycleOwner's scope until that scope is cancelled, and
                // each call to addObsrvers launches another one.
                lifecycleOwner.lifecycleScope.launch {
                    // collectLatest cancels a submission that is still running when newer paging
                    // data arrives, so only the latest data is shown.
                    cardsVM.sharedWeddingCardVM.paging.collectLatest {
                        (viewHolder.getViewHolder() as ShareRealWeddingViewHolder)
                            .submitSortedPaging(it)
                    }
                }
            }

            VIEW_TYPE_WEBSITES -> {
                // The holder and VM are captured once and reused by both observers and the click
                // callbacks.
                val websiteViewHolder = viewHolder.getViewHolder() as WebsiteViewHolder
                val websitesCardVM = cardsVM.websitesCardVM
                // Renders each state event once, using websitesCardVM's sharedWeddingCardState
                // stream.
                observe(
                    cardsVM.websitesCardVM.sharedWeddingCardState, lifecycleOwner,
                    Observer<ConsumableEvent<out UiState>> { event ->
                        event?.consume { newState ->
                            websiteViewHolder.renderState(newState)
                        }
                    }
                )
                // Binds each websites card event once.
                observe(
                    cardsVM.websitesCardVM.getWebsitesCard(), lifecycleOwner,
                    Observer<ConsumableEvent<WebsitesEntity>> { event ->
                        event?.consume { card ->
                            val isUrlCopied = websitesCardVM.urlCopied.value?.peekContent() ?: false
                            // Items without their own link fall back to the card's edit url
                            val onItemClick: (WebsiteItemEntity) -> Unit = { item ->
                                openWebsiteLink(item.link?.url ?: card.editUrl, websiteViewHolder.context)
                            }
                            // The callbacks, in order, handle edit, item click, config, opening
                            // the site and copying its url.
                            bindWebsitesCard(
                                websiteViewHolder,
                                card,
                                isUrlCopied,
                                { openWebsiteLink(card.editUrl, websiteViewHolder.context) },
                                onItemClick,
                                { openWebsiteLink(card.configUrl, websiteViewHolder.context) },
                                { openWebsiteLink(card.websiteUrl, websiteViewHolder.context) },
                                {
                                    // Copies the site url, then posts true so a later rebind can
                                    // show the copied state.
                                    copyToClipboard(card.websiteUrl)
                                    websitesCardVM.urlCopied.postValue(ConsumableEvent(true))
                                    // Reset the copied indicator after a short delay
                                    Handler().postDelayed({
                                        // Posts false 3000 ms after each copy. Taps at 0 s and 2 s
                                        // give false at 3 s, true again in between only until
                                        // then, and a second false at 5 s.
                                        websitesCardVM.urlCopied.postValue(ConsumableEvent(false))
                                    }, 3000L)
                                }
                            )
                        }
                    }
                )
            }
            // Same refresh pattern as the review card, using reviewAppCardViewModel.
            VIEW_TYPE_REVIEW_APP_CARD -> {
                val reviewAppCardViewModel = cardsVM.reviewAppCardViewModel
                observe(
                    cardsVM.reviewAppCardViewModel.reviewAppCardState, lifecycleOwner,
                    ReviewAppCardStateObserver(
                        viewHolder.getViewHolder() as ReviewAppViewHolder,
                        cardsVM.reviewAppCardViewModel
                    )
                )
                observe(
                    cardsVM.reviewAppCardViewModel.reviewAppCard, lifecycleOwner,
                    ReviewAppCardRefreshObserver(
                        cardsVM.reviewAppCardViewModel,
                        viewHolder.getViewHolder() as ReviewAppViewHolder,
                        {
                            // Sets Loading before calling get(), as the review refresh does.
                            reviewAppCardViewModel.state.value = ConsumableEvent(UiState.Loading)
                            reviewAppCardViewModel.get()
                        },
                        ""

                    )
                )
            }
        }
    }

    /**
     * RSVP is the only type rebound with its position; every other type redraws through reBindUI
     * with no position.
     */
    override fun reBindViews(cardType: Int, holder: HomeScreenCardViewHolder, position: Int) {
        when (cardType) {
            VIEW_TYPE_RVSP -> {
                holder.bindRSVPCard(position)
            }
            else -> {
                holder.reBindUI()
            }
        }
    }
}
