package net.wellavik.launcher.presentation.homescreen.cards.factory

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItem
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsViewBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.viewholder.GuestLayerViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.GuestListCardBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.GuestListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorProgressBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.CardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.CardViewHolderBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.ReviewCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.bind as bindReview
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.ReviewAppViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.ReviewAppViewHolderBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardBinder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.ShareRealWeddingViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.bind as bindShareRealWedding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.bind as bindShop
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsiteViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.extensions.absoluteYCoordinate

/**
 * Binds home-screen card view holders to their view models. Each bound card is recorded in
 * pendingCards with the action that loads it, and that action runs only when the card is visible
 * and its state is Idle.
 */
data class HomeScreenCardFactoryImpl(
    private val owner: LifecycleOwner,
    private val sharedViewModel: ScreenViewModel,
    private val shopCardViewModel: ShopCardState,
    private val shareRealWeddingCardViewModel: ShareRealWeddingViewModel,
    private val reviewAppCardViewModel: ReviewAppViewModel,
    private val rewardCardViewModel: RewardCardViewModel,
    private val guestsAppViewModel: GuestsAppCardState,
    private val guestListViewModel: GuestListCardViewModel,
    private val dealsCardViewModel: DealsCardViewModel,
    private val registryCardViewModel: RegistryCardViewModel,
    private val reviewCardViewModel: ReviewCardViewModel,
    private val dressesViewModel: DressesCardViewModel,
    private val recommendedViewModel: RecommendedVendorsCardViewModel,
    private val keepSearchingViewModel: KeepSearchingVendorsCardViewModel,
    private val checkListViewModel: CheckListCardViewModel,
    private val websitesViewModel: WebsitesCardViewModel,
    private val toolsStatsViewModel: ToolsStatsCardState,
    private val myVendorViewModel: MyVendorCardState
) : CardActionHandler {

    /**
     * Cards before this position pass the visibility check whatever their height or offset. Set
     * only through onCardSelected.
     */
    var firstVisiblePosition = 0
        private set

    // Cards whose top lies within the reference size plus 30% are considered visible
    private val visibilityThreshold by lazy { sharedViewModel.currentIndex.let { it + 0.3 * it } }

    /**
     * Entries are appended in registration order, but the visibility checks index this list by
     * adapter position. The nth entry is assumed to be the card at position n. Cleared only by
     * onRetry.
     */
    private val pendingCards by lazy {
        mutableListOf<Triple<ViewHolder, MutableLiveData<ConsumableEvent<UiState>>?, () -> Unit>>()
    }


    /**
     * Re-runs the visibility check for every registered card whenever the observed flag changes,
     * whatever its value. Only cards still Idle get their action run.
     */
    private val cardLayoutObserver = Observer<Boolean> {
        pendingCards.forEach { (holder, _, showCard) ->
            checkCardVisibility(holder.itemView.height, holder.itemView.absoluteYCoordinate(), holder.adapterPosition, showCard)
        }
    }

    /**
     * Puts every card with a state back to Idle, so the next visibility pass can load them again.
     * Cards registered with a null state are skipped.
     */
    private val resetStateObserver = Observer<Boolean> {
        pendingCards.forEach { (_, state, _) ->
            state?.value = ConsumableEvent(UiState.Idle)
        }
    }

    /**
     * Runs the guests-app card's action as soon as the app is reported installed. This skips both
     * the visibility check and the Idle check.
     */
    private val guestAppInstalledObserver = Observer<Boolean> { isGuestAppInstalled ->
        if (isGuestAppInstalled)
            pendingCards.forEach {
                if (it.first is GuestsAppCardViewHolder)
                    it.third()
            }
    }

    /**
     * The keep-searching card has its vendors cleared on every change, logged in or not. Only the
     * checklist card gets the actual value.
     */
    private val userLoggedObserver = Observer<Boolean> { userLogged ->
        pendingCards.forEach {
            when (val first = it.first) {
                is KeepSearchingVendorsCardViewHolder -> first.setVendors(null)
                is CheckListCardViewHolder -> first.setUserLogged(userLogged)
                else -> {}
            }
        }
    }

    /**
     * Out-of-range positions are ignored, including the -1 adapterPosition of a holder with no
     * position. This is what keeps the index into pendingCards safe here.
     */
    private fun checkCardVisibility(height: Int, top: Int, position: Int, showCard: () -> Unit) {
        if (position >= 0 && position < pendingCards.size) {
            // The state is read by position, not from the holder passed in. The action runs only
            // while that entry is Idle. A card already Loading or done never reloads from here.
            val state = pendingCards[position].second?.value
            if (shouldShowCard(height, top, position) && state?.value.isLoadingState()) showCard()
        }
    }

    /**
     * && binds tighter than ||. Cards before firstVisiblePosition always pass. Any other card
     * needs a laid-out height and a top above the threshold.
     */
    private fun shouldShowCard(height: Int, top: Int, position: Int) =
        position < firstVisiblePosition || height > 0 && top < visibilityThreshold

    /**
     * Only Idle counts; null, or any other state, means the card is not waiting to load.
     */
    private fun UiState?.isLoadingState() = this == UiState.Idle

    /**
     * Registers the card, then checks it twice: at once for positions before firstVisiblePosition,
     * and again after the next layout pass.
     */
    private fun registerCard(
        holder: ViewHolder,
        itemView: View,
        position: Int,
        state: MutableLiveData<ConsumableEvent<UiState>>?,
        showCard: () -> Unit
    ) {
        // Must come before checkCardAt, which reads this entry back by position.
        pendingCards.add(Triple(holder, state, showCard))
        checkCardAt(position)

        // Posting defers the check until the view has been measured. A view that is still zero
        // height then is skipped and waits for cardLayoutObserver.
        itemView.post {
            val view = itemView.takeIf { it.height > 0 }
            view?.let {
                checkCardVisibility(it.height, it.absoluteYCoordinate(), position, showCard)
            }
        }
    }

    /**
     * Only positions before firstVisiblePosition are checked at once. The lookup assumes position
     * is below pendingCards.size.
     */
    private fun checkCardAt(position: Int) {
        if (position < firstVisiblePosition) {
            val pair = pendingCards[position]
            val holder = pair.first
            checkCardVisibility(
                holder.itemView.height,
                holder.itemView.absoluteYCoordinate(),
                holder.adapterPosition,
                pair.third
            )
        }
    }

    /**
     * Removing first keeps a re-bound card from stacking observers. It drops every observer this
     * owner has on that LiveData, not only earlier ones from here.
     */
    private fun <T> observeCard(card: CardProvider<T>, observer: Observer<ConsumableEvent<T>?>) {
        card.card.removeObservers(owner)
        card.card.observe(owner, observer)
    }

    private fun observeKeepSearchingVendors(
        includeExcludeCardState: KeepSearchingVendorsCardViewModel,
        observer: Observer<ConsumableEvent<List<SearchedVendorItem>?>>
    ) {
        includeExcludeCardState.vendors.removeObservers(owner)
        includeExcludeCardState.vendors.observe(owner, observer)
    }

    private fun observeRecommendedVendors(
        vm: RecommendedVendorsCardViewModel,
        observer: Observer<ConsumableEvent<List<RecommendedVendorItemEntity>?>>
    ) {
        vm.vendors.removeObservers(owner)
        vm.vendors.observe(owner, observer)
    }

    private fun observeDeals(dealsCardViewModel: DealsCardViewModel, observer: Observer<ConsumableEvent<Int>>) {
        dealsCardViewModel.impressionLiveData.removeObservers(owner)
        dealsCardViewModel.impressionLiveData.observe(owner, observer)
    }

    private fun observeWebsites(
        websitesCardViewModel: WebsitesCardViewModel,
        observer: Observer<ConsumableEvent<Boolean?>>
    ) {
        websitesCardViewModel.loadingState.removeObservers(owner)
        websitesCardViewModel.loadingState.observe(owner, observer)
    }

    /**
     * Same replace-then-observe rule as observeCard, applied to the card's UiState stream.
     */
    private fun observeState(card: CardProvider<*>, observer: Observer<ConsumableEvent<UiState>>) {
        card.state.removeObservers(owner)
        card.state.observe(owner, observer)
    }

    private fun observeChecklist(card: CheckListCardViewModel, observer: Observer<ConsumableEvent<CheckListItem?>>) {
        card.itemState.removeObservers(owner)
        card.itemState.observe(owner, observer)
    }

    fun postHeaderText(text: String) {
        sharedViewModel.lazyText.postValue(text)
    }

    fun postLabel(value: String) {
        sharedViewModel.label.postValue(value)
    }

    /**
     * Drops all registered cards. Cards bound after this start a fresh list, so positions line up
     * again only if they are re-registered in order.
     */
    override fun onRetry() {
        pendingCards.clear()
    }

    /**
     * The first matching type wins. A holder of an unlisted type is left unbound and never
     * registered.
     */
    override fun bindViewHolder(holder: ViewHolder) {
        when {
            holder is ShopViewHolder -> bindShopCard(holder)
            holder is ShareRealWeddingViewHolder -> bindShareRealWeddingCard(holder)
            holder is ReviewAppViewHolder -> bindReviewAppCard(holder)
            holder is RewardCardViewHolder -> bindRewardCard(holder)
            holder is ReviewCardViewHolder -> bindReviewCard(holder)
            holder is GuestsAppCardViewHolder -> bindGuestsAppCard(holder)
            holder is GuestListCardViewHolder -> bindGuestListCard(holder)
            holder is DealsViewHolder -> bindDealsCard(holder)
            holder is CardViewHolder -> bindRegistryCard(holder)
            holder is DressesCardViewHolder -> bindDressesCard(holder)
            holder is RecommendedVendorsCardViewHolder -> bindRecommendedVendorsCard(holder)
            holder is KeepSearchingVendorsCardViewHolder -> bindKeepSearchingVendorsCard(holder)
            holder is CheckListCardViewHolder -> bindChecklistCard(holder)
            holder is WebsiteViewHolder -> bindWebsitesCard(holder)
            holder is VendorTeamViewHolder -> bindMyVendorCard(holder)
            holder is ToolsStatsViewHolder -> bindToolsStatsCard(holder)
            holder is GuestLayerViewHolder -> bindGuestLayerCard(holder)
        }
    }

    /**
     * Differs from launchUrl only in posting subtitleEvent rather than titleEvent. A null session
     * posts no text.
     */
    override fun launchUrlWithSession(url: String, session: String?) {
        // postValue may be called from any thread. If several posts land before the main thread
        // runs, only the last value is delivered.
        session?.let { sharedViewModel.text.postValue(it) }
        sharedViewModel.subtitleEvent.postValue(ConsumableEvent(url))
    }

    override fun launchUrl(url: String, session: String?) {
        session?.let { sharedViewModel.text.postValue(it) }
        sharedViewModel.titleEvent.postValue(ConsumableEvent(url))
    }

    override fun trackCustomEvent(string: String, key: String?, value: String?) {
        sharedViewModel.tripleData.postValue(Triple(string, key, value))
    }

    /**
     * Hooks the shared signals to the card observers. Calling it again with the same owner and
     * observer instances does not add duplicates.
     */
    override fun dismiss() {
        sharedViewModel.enabled.observe(owner, cardLayoutObserver)
        sharedViewModel.visible.observe(owner, resetStateObserver)
        sharedViewModel.isGuestAppInstalled.observe(owner, guestAppInstalledObserver)
        sharedViewModel.lazyFlag.observe(owner, userLoggedObserver)
    }

    /**
     * Becomes the bound under which cards load regardless of on-screen position.
     */
    override fun onCardSelected(position: Int) {
        this.firstVisiblePosition = position
    }

    private fun bindWebsitesCard(holder: WebsiteViewHolder) {
        val vm = websitesViewModel
        observeState(vm, WebsitesStateObserver(holder))
        observeCard(vm, WebsitesCardObserver(this, holder, vm))
        observeWebsites(vm, WebsitesAvailableObserver(holder))
        val retryAction = WebsitesRefreshAction(vm)
        holder.setRetryAction(retryAction)
        // A holder bound while it has no adapter position registers with -1, and its
        // position-based checks are skipped.
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    // ----------------- Card binders -----------------

    private fun bindDressesCard(holder: DressesCardViewHolder) {
        val vm = dressesViewModel
        observeState(vm, DressesStateObserver(holder))
        observeCard(vm, DressesCardObserver(this, holder))
        val retryAction = DressesRefreshAction(vm)
        holder.setRetryAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindRecommendedVendorsCard(holder: RecommendedVendorsCardViewHolder) {
        val vm = recommendedViewModel
        observeState(vm, RecommendedVendorsStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                RecommendedVendorsBinder.bind(
                    holder,
                    card,
                    { launchUrl(card.actionUrl) },
                    { vm.get() },
                    { categoryId, thumbId ->
                        vm.selectThumb(thumbId, categoryId)
                        // Selecting a thumb resets the list back to its first item.
                        holder.setSelectedPosition(0)
                    }
                ) { item ->
                    item.trackingParams?.click?.dataOriginZone?.let { postLabel(it) }
                    launchUrl(item.url, holder.trackingLabel)
                }
            }
        })
        observeRecommendedVendors(vm, RecommendedVendorsListObserver(holder))

        val retry = RecommendedVendorsRefreshAction(holder, vm)
        holder.setRetryAction(retry)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retry)
    }

    private fun bindToolsStatsCard(holder: ToolsStatsViewHolder) {
        val vm = toolsStatsViewModel
        observeState(vm, ToolsStatsStateObserver(holder))
        observeCard(vm, ToolsStatsCardObserver(this, holder))
        val retryAction = ToolsStatsRefreshAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindChecklistCard(holder: CheckListCardViewHolder) {
        val vm = checkListViewModel
        observeState(vm, ChecklistStateObserver(holder))
        observeCard(vm, ChecklistCardObserver(this, holder, vm))
        observeChecklist(vm, ChecklistStateObserver2(holder, vm))
        val retryAction = ChecklistRefreshAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindKeepSearchingVendorsCard(holder: KeepSearchingVendorsCardViewHolder) {
        val vm = keepSearchingViewModel
        observeState(vm, KeepSearchingVendorsStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume {
                KeepSearchingVendorsBinder.bind(
                    view = holder,
                    viewEntity = it,
                    openListing = { launchUrl(it.actionUrl, holder.trackingLabel) },
                    onVendorClick = { url -> launchUrl(url) },
                    onActionSelected = { vm.get() },
                    onSuggestion = { categoryId, thumbId, trackingParams ->
                        trackingParams?.click?.let { vm.trackViewEvent(it) }
                        holder.isExpanded = holder.isExpanded
                        vm.selectThumb(thumbId, categoryId)
                        holder.setSelectedPosition(0)
                    },
                    onAction = { vendor ->
                        vendor.trackingParams?.click?.let { vm.trackViewEvent(it) }
                        vendor.trackingParams?.click?.dataOriginZone?.let { postLabel(it) }
                        launchUrl(vendor.url, holder.trackingLabel)
                    }
                )
            }
        })
        observeKeepSearchingVendors(vm, KeepSearchingVendorsListObserver(holder))
        // The same action is shared by the retry button and the deferred visibility load.
        val retryAction = KeepSearchingVendorsRefreshAction(holder, vm)
        holder.setRetryAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindMyVendorCard(holder: VendorTeamViewHolder) {
        val vm = myVendorViewModel
        observeState(vm, MyVendorStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { entity ->
                VendorProgressBinder.bindEntity(view = holder, item = entity) {
                    launchUrl(entity.trackingParams)
                }
            }
        })
        val retryAction = MyVendorRefreshAction(vm)
        holder.setRetryAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindGuestsAppCard(holder: GuestsAppCardViewHolder) {
        val vm = guestsAppViewModel
        observeState(vm, GuestsAppStateObserver(holder))
        observeCard(vm, GuestsAppCardObserver(this, holder, vm))
        // The state is set to Loading before the call, so repeated visibility passes do not fire
        // it again. An unknown install flag counts as not installed.
        val retry = {
            vm.state.value = ConsumableEvent(UiState.Loading)
            vm.setGuestAppInstalled(sharedViewModel.isGuestAppInstalled.value ?: false)
        }
        holder.setErrorAction(retry)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retry)
    }

    private fun bindGuestListCard(holder: GuestListCardViewHolder) {
        val vm = guestListViewModel
        observeState(vm, GuestListStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                GuestListCardBinder.bind(holder, card) {
                    card.trackingParams?.click?.let { vm.trackViewEvent(it) }
                    launchUrl(card.url)
                }
            }
        })
        val retryAction = GuestListRefreshAction(vm)
        holder.setRetryAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindDealsCard(holder: DealsViewHolder) {
        val vm = dealsCardViewModel
        observeState(vm, DealsStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                DealsViewBinder.bind(
                    view = holder,
                    item = card,
                    onSelected = { position ->
                        sharedViewModel.text.postValue(holder.trackingEvent)
                        vm.logImpression(position)
                    },
                    onAction = { launchUrl(card.actionUrl) }
                )
            }
        })
        val onRetry = DealsRetryAction(vm)
        holder.setErrorAction(onRetry)
        // The same action is shared between the error button and the impression-count observer.
        observeDeals(vm, DealsCountObserver(holder, onRetry))
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, onRetry)
    }

    private fun bindRegistryCard(holder: CardViewHolder) {
        val vm = registryCardViewModel
        observeState(vm, RegistryStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                CardViewHolderBinder.bind(holder, card) {
                    launchUrl(card.url, holder.trackingEvent)
                }
            }
        })

        val retryAction = RegistryRetryAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindReviewCard(holder: ReviewCardViewHolder) {
        val vm = reviewCardViewModel
        observeState(vm, ReviewStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                holder.bindReview(card, {
                    // The link is built by appending the clicked value to card.resume, with no
                    // separator.
                    launchUrl(card.resume + it)
                }) {
                    launchUrl(card.moreVendorsURL)
                }
            }
        })
        val retryAction = ReviewResetAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindReviewAppCard(holder: ReviewAppViewHolder) {
        val vm = reviewAppCardViewModel
        observeState(vm, ReviewAppStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                ReviewAppViewHolderBinder.bind(holder, card, {
                    card.header?.click?.let {
                        vm.trackViewEvent(it)
                    }
                    // The header and footer clicks post shared events and do not open URLs.
                    sharedViewModel.retryEvent.postValue(ConsumableEvent(true))
                }) {
                    card.footer?.click?.let {
                        vm.trackViewEvent(it)
                    }
                    sharedViewModel.refreshEvent.postValue(ConsumableEvent(true))
                }
            }
        })
        val retryAction = ReviewAppResetAction(vm)

        // Registered so it keeps its place in pendingCards. No retry action is set on this holder.
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindRewardCard(holder: RewardCardViewHolder) {
        val vm = rewardCardViewModel
        observeState(vm, RewardStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                RewardCardBinder.bind(holder, card) {
                    launchUrl(card.buttonUrl, holder.trackingEvent)
                }
            }
        })
        val reset = RewardResetAction(vm)
        holder.setErrorAction(reset)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, reset)
    }

    private fun bindShareRealWeddingCard(holder: ShareRealWeddingViewHolder) {
        val vm = shareRealWeddingCardViewModel
        observeState(vm, SharedWeddingStateObserver(holder))
        observeCard(
            vm,
            Observer { event ->
                event?.consume { card ->
                    holder.bindShareRealWedding(card) { launchUrl(card.url) }
                }
            }
        )
        val retryAction = ShareRealWeddingRefreshAction(vm)
        holder.setErrorAction(retryAction)

        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindShopCard(holder: ShopViewHolder) {
        val vm = shopCardViewModel
        observeState(vm, ShopStateObserver(holder))
        observeCard(
            vm,
            Observer { event ->
                event?.consume {
                    holder.bindShop(cardEntity = it, onClick = {
                        it.trackingParams?.click?.let { vm.trackViewEvent(it) }
                        launchUrl(it.buttonUrl)
                    })
                }
            }
        )
        val retryAction = ShopRefreshAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindGuestLayerCard(holder: GuestLayerViewHolder) {
        // The null state makes isLoadingState false, so the empty action never runs. The entry
        // exists only to keep later positions aligned with pendingCards.
        registerCard(holder, holder.itemView, holder.adapterPosition, null) {}
    }

}
