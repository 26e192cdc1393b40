/*
 * Binds each home screen card's view holder to that card's view model and holds back each card's
 * load until its view counts as visible. bindViewHolder picks a binder by holder type. Each binder
 * swaps in fresh LiveData observers that push state and card data into the holder, gives the
 * holder a retry action, and stores that same action in pendingCards at the holder's adapter
 * position. A stored action runs only while the card's state is Idle. Running it sets Loading, so
 * it cannot fire again until something resets the state. dismiss attaches the shared observers
 * that re-check layout, reset states and follow guest-app and login changes; clicks leave through
 * sharedViewModel as URL, label, text and tracking values.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.domain.homescreen.checklist.ChecklistCard
import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.viewholder.GuestLayerViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.GuestListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.CardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.ReviewCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.bind as bindReview
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.ReviewAppViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.ShareRealWeddingViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.bind as bindShareRealWedding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.bind as bindShop
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsiteViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.extensions.absoluteYCoordinate
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.bindEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.bindCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.deleteAndRefresh
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.bind
import net.wellavik.domain.homescreen.websites.WebsitesEntity

/**
 * As a data class, its equals, hashCode, toString and copy use only the constructor values.
 * firstVisiblePosition and pendingCards live in the body, so a copy starts at position 0 with an
 * empty list.
 */
data class HomeScreenCardFactoryImpl(
    private val owner: LifecycleOwner,
    val sharedViewModel: ScreenViewModel,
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
     * Changed only by onCardSelected. shouldShowCard treats every position below this value as
     * visible whatever its measurements, and checkCardAt checks only those positions right away.
     */
    var firstVisiblePosition = 0
        private set

    // Cards whose top lies within the reference size plus 30% are considered visible
    private val visibilityThreshold by lazy { sharedViewModel.getCurrentIndex().let { it + 0.3 * it } }

    /**
     * Entries are stored at their adapter position, and the visibility checks index this list by
     * adapter position. The nth entry is assumed to be the card at position n. Cleared only by
     * onRetry.
     */
    private val pendingCards by lazy {
        // Each Triple holds the holder, its card's state LiveData and the action that loads the
        // card. The state is null for the guest layer card and for padding entries.
        mutableListOf<Triple<ViewHolder, MutableLiveData<ConsumableEvent<UiState>>?, () -> Unit>>()
    }


    /**
     * dismiss registers this on sharedViewModel.enabled, and any emitted value, true or false,
     * re-measures every entry. The index passed is the holder's current adapterPosition, not the
     * loop index. So if a holder has moved, its measurements are tested against the state of
     * whatever entry is now stored at that position.
     */
    private val cardLayoutObserver = Observer<Boolean> {
        pendingCards.forEach { (holder, _, showCard) ->
            checkCardVisibility(holder.itemView.height, holder.itemView.absoluteYCoordinate(), holder.adapterPosition, showCard)
        }
    }

    /**
     * dismiss registers this on sharedViewModel.visible, and the Boolean is ignored. Each card
     * state is set back to Idle, so every registered card may load again at the next visibility
     * check. The safe call skips entries with a null state, and setting value directly means this
     * must run on the main thread.
     */
    private val resetStateObserver = Observer<Boolean> {
        pendingCards.forEach { (_, state, _) ->
            state?.value = ConsumableEvent(UiState.Idle)
        }
    }

    /**
     * A true value runs the guests app card's stored action straight away, with no visibility
     * check, so the card reloads with the new install flag. A false value does nothing.
     */
    private val guestAppInstalledObserver = Observer<Boolean> { isGuestAppInstalled ->
        if (isGuestAppInstalled)
            pendingCards.forEach {
                // Padding entries stored with this holder also pass the type check, but their
                // action is empty, so only the real entry reloads anything.
                if (it.first is GuestsAppCardViewHolder)
                    it.third()
            }
    }

    /**
     * dismiss registers this on sharedViewModel.isLoggedIn. On every change, in or out, the
     * keep-searching list is emptied. The checklist holder stores the flag, and its click handlers
     * read it at click time rather than at bind time.
     */
    private val userLoggedObserver = Observer<Boolean> { userLogged ->
        pendingCards.forEach {
            when (val first = it.first) {
                is KeepSearchingVendorsViewHolder -> first.setItems(emptyList())
                is CheckListCardViewHolder -> first.isUserLogged = userLogged
                else -> {}
            }
        }
    }

    /**
     * Runs showCard only when the position has an entry and that entry's state currently holds
     * Idle. The state is taken from pendingCards[position], while showCard comes from the caller,
     * so the two match only while the list index equals the holder's position.
     */
    private fun checkCardVisibility(height: Int, top: Int, position: Int, showCard: () -> Unit) {
        if (position >= 0 && position < pendingCards.size) {
            // second?.value reads the event stored in the LiveData, and the next .value reads the
            // UiState inside it without calling consume, so the state observers still get it.
            val state = pendingCards[position].second?.value
            // A null state, as stored for the guest layer card and for padding entries, is never
            // Idle, so those entries never run an action from here.
            if (shouldShowCard(height, top, position) && state?.value.isLoadingState()) showCard()
        }
    }

    /**
     * && binds tighter than ||, so a card counts as visible if its position is below
     * firstVisiblePosition, or if it is laid out and its top is above the threshold. For example,
     * if getCurrentIndex() returned 1000 the threshold is 1300.0. With firstVisiblePosition 2,
     * position 1 passes at once; position 4 with height 300 and top 1200 passes; the same card
     * with top 1400, or with height 0, fails. The threshold is computed once, on first use, and
     * later values of getCurrentIndex are never read.
     */
    private fun shouldShowCard(height: Int, top: Int, position: Int) =
        position < firstVisiblePosition || height > 0 && top < visibilityThreshold

    /**
     * True only for Idle. A null receiver, Loading or any other state gives false, and this is
     * what stops a card that has started loading from loading again.
     */
    private fun UiState?.isLoadingState() = this == UiState.Idle

    /**
     * Stores the card's entry at its adapter position and then checks it twice: once straight
     * away, which only acts below firstVisiblePosition, and once after the view is posted and has
     * a measured height.
     */
    private fun registerCard(
        holder: ViewHolder,
        itemView: View,
        position: Int,
        state: MutableLiveData<ConsumableEvent<UiState>>?,
        showCard: () -> Unit
    ) {
        val entry = Triple(holder, state, showCard)
        // Fills gaps with inert entries so that list index and adapter position stay equal. For
        // example, with two entries and position 4, indices 2 and 3 get padding and the real entry
        // is appended at index 4. A position of -1 passes neither this test nor the next, so that
        // entry is appended at the end.
        while (position > pendingCards.size) pendingCards.add(Triple(holder, null, {}))
        // Rebinding a position replaces the entry there, which drops the earlier holder and action
        // for it.
        if (position in pendingCards.indices) pendingCards[position] = entry else pendingCards.add(entry)
        // Uses the holder's adapterPosition inside checkCardAt, not the position passed in here.
        checkCardAt(position)

        // post runs the block on a later pass of the main thread, usually after layout, so height
        // and absolute Y are measured values. It checks the position captured at bind time, while
        // checkCardAt and the layout observer read the live adapterPosition.
        itemView.post {
            // A view still at height 0 is skipped here, and its card then waits for the layout
            // observer or a later bind.
            val view = itemView.takeIf { it.height > 0 }
            view?.let {
                checkCardVisibility(it.height, it.absoluteYCoordinate(), position, showCard)
            }
        }
    }

    /**
     * Only positions before firstVisiblePosition are checked at once. Positions outside
     * pendingCards, including -1, are skipped.
     */
    private fun checkCardAt(position: Int) {
        if (position >= 0 && position < firstVisiblePosition && position < pendingCards.size) {
            val pair = pendingCards[position]
            val holder = pair.first
            // Measurements may still be zero before the first layout, but positions below
            // firstVisiblePosition pass shouldShowCard whatever their height.
            checkCardVisibility(
                holder.itemView.height,
                holder.itemView.absoluteYCoordinate(),
                holder.adapterPosition,
                pair.third
            )
        }
    }

    /**
     * Every observe helper first removes all observers this owner has on the LiveData, so
     * rebinding a recycled holder replaces the previous holder's observer instead of adding
     * another one. Any other observer the same owner put on that LiveData is removed too. Per
     * LiveData, the new observer also gets the latest value once the owner is active.
     */
    private fun <T> observeCard(card: CardProvider<T>, observer: Observer<ConsumableEvent<T>>) {
        card.card.removeObservers(owner)
        card.card.observe(owner, observer)
    }

    private fun observeKeepSearchingVendors(
        includeExcludeCardState: KeepSearchingVendorsCardViewModel,
        observer: Observer<ConsumableEvent<List<SearchedVendorItemEntity>>>
    ) {
        // Same remove-then-observe order as observeCard, here on the vendor list rather than the
        // card data.
        includeExcludeCardState.vendors.removeObservers(owner)
        includeExcludeCardState.vendors.observe(owner, observer)
    }

    private fun observeRecommendedVendors(
        vm: RecommendedVendorsCardViewModel,
        observer: Observer<ConsumableEvent<List<RecommendedVendorItemEntity>>>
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
        observer: Observer<ConsumableEvent<Boolean>>
    ) {
        websitesCardViewModel.loadingState.removeObservers(owner)
        websitesCardViewModel.loadingState.observe(owner, observer)
    }

    private fun observeState(card: CardProvider<*>, observer: Observer<ConsumableEvent<UiState>>) {
        card.state.removeObservers(owner)
        card.state.observe(owner, observer)
    }

    private fun observeChecklist(card: CheckListCardViewModel, observer: Observer<ConsumableEvent<CheckListItem>>) {
        card.itemState.removeObservers(owner)
        card.itemState.observe(owner, observer)
    }

    /**
     * postValue may be called from any thread. If several values are posted before the main thread
     * runs, only the last one is delivered.
     */
    fun postHeaderText(text: String) {
        sharedViewModel.lazyText.postValue(text)
    }

    /**
     * Called from vendor clicks with the tracking zone; the same postValue rule applies, so a
     * quick second label replaces the first.
     */
    fun postLabel(value: String) {
        sharedViewModel.label.postValue(value)
    }

    /**
     * Empties the list. Cards register again as they are rebound, and until then the layout,
     * reset, guest-app and login observers find nothing to act on.
     */
    override fun onRetry() {
        pendingCards.clear()
    }

    /**
     * The first matching branch wins. A holder of any other type is neither bound nor registered,
     * so each new card type needs a branch here.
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
            holder is KeepSearchingVendorsViewHolder -> bindKeepSearchingVendorsCard(holder)
            holder is CheckListCardViewHolder -> bindChecklistCard(holder)
            holder is WebsiteViewHolder -> bindWebsitesCard(holder)
            holder is VendorTeamViewHolder -> bindMyVendorCard(holder)
            holder is ToolsStatsCardHolder -> bindToolsStatsCard(holder)
            holder is GuestLayerViewHolder -> bindGuestLayerCard(holder)
        }
    }

    /**
     * Opens the URL as launchUrl does, through titleEvent. A null session posts no text.
     */
    override fun launchUrlWithSession(url: String, session: String?) {
        // The session, when given, is posted as text before the url goes out as a ConsumableEvent
        // on titleEvent.
        session?.let { sharedViewModel.text.postValue(it) }
        sharedViewModel.titleEvent.postValue(ConsumableEvent(url))
    }

    /**
     * Several binders call this with only a url, so session defaults in CardActionHandler. It
     * posts the same two values as launchUrlWithSession, in the same order.
     */
    override fun launchUrl(url: String, session: String?) {
        session?.let { sharedViewModel.text.postValue(it) }
        sharedViewModel.titleEvent.postValue(ConsumableEvent(url))
    }

    override fun trackCustomEvent(string: String, key: String?, value: String?) {
        // A null key or value is sent as an empty string, so the posted Triple never holds a null.
        sharedViewModel.tripleData.postValue(Triple(string, key ?: "", value ?: ""))
    }

    /**
     * Attaches the four shared observers. Per LiveData, observing again with the same observer and
     * owner is ignored, so a second call does not double the callbacks. Until this runs, layout
     * changes, state resets, guest-app installs and login changes have no effect on any card.
     */
    override fun dismiss() {
        sharedViewModel.enabled.observe(owner, cardLayoutObserver)
        sharedViewModel.visible.observe(owner, resetStateObserver)
        sharedViewModel.isGuestAppInstalled.observe(owner, guestAppInstalledObserver)
        sharedViewModel.isLoggedIn.observe(owner, userLoggedObserver)
    }

    override fun onCardSelected(position: Int) {
        // From now on positions below the new value count as visible, but nothing is re-checked
        // here; the next bind or layout emission picks up the change.
        this.firstVisiblePosition = position
    }

    private fun bindWebsitesCard(holder: WebsiteViewHolder) {
        val vm = websitesViewModel
        // Besides state and card data, the websites card also observes loadingState through
        // WebsitesAvailableObserver.
        observeState(vm, WebsitesStateObserver(holder))
        observeCard(vm, WebsitesCardObserver(holder, vm))
        observeWebsites(vm, WebsitesAvailableObserver(holder))
        val retryAction = WebsitesRefreshAction(vm)
        holder.setErrorAction(retryAction)
        // Here and in every other binder, registration comes last, so a load it starts at once
        // finds the state and card observers already attached and the Loading state reaches the
        // holder.
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    // ----------------- Card binders -----------------

    private fun bindDressesCard(holder: DressesCardViewHolder) {
        // Each binder uses the same order: observe state, observe card data, give the holder its
        // retry action, then register that action as the card's loader.
        val vm = dressesViewModel
        observeState(vm, DressesStateObserver(holder))
        observeCard(vm, DressesCardObserver(holder))
        val retryAction = DressesRefreshAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindRecommendedVendorsCard(holder: RecommendedVendorsCardViewHolder) {
        val vm = recommendedViewModel
        observeState(vm, RecommendedVendorsStateObserver(holder))
        // The card callbacks are built inside the observer, so each new card value binds fresh
        // lambdas that capture that card.
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                holder.bind(
                    card,
                    { launchUrl(card.actionUrl) },
                    { vm.get() },
                    { categoryId, thumbId ->
                        vm.loadVendors(thumbId, categoryId)
                        // loadVendors takes thumbId before categoryId, the reverse of the
                        // callback's order. The list is scrolled back to its start so the new
                        // results show from the top.
                        holder.scrollToPosition(0)
                    }
                ) { item ->
                    item.trackingParams?.click?.dataOriginZone?.let { postLabel(it) }
                    // The tracking zone, when present, is posted as the label before the vendor
                    // url is launched with the holder's tracking event.
                    launchUrl(item.url, holder.trackingEvent)
                }
            }
        })
        observeRecommendedVendors(vm, RecommendedVendorsListObserver(holder))

        // Unlike the plain refresh actions, this one also gets the holder, so it can read the
        // selected category when it runs.
        val retry = RecommendedVendorsRefreshAction(holder, vm)
        holder.setErrorAction(retry)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retry)
    }

    private fun bindToolsStatsCard(holder: ToolsStatsCardHolder) {
        val vm = toolsStatsViewModel
        observeState(vm, ToolsStatsStateObserver(holder))
        // ToolsStatsCardObserver is given this factory as well as the holder.
        observeCard(vm, ToolsStatsCardObserver(this, holder))
        val retryAction = ToolsStatsRefreshAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindChecklistCard(holder: CheckListCardViewHolder) {
        val vm = checkListViewModel
        observeState(vm, ChecklistStateObserver(holder))
        observeCard(vm, ChecklistCardObserver(holder, vm))
        // Item updates arrive on itemState and are handled by ChecklistStateObserver2, apart from
        // the card data.
        observeChecklist(vm, ChecklistStateObserver2(holder, vm))
        val retryAction = ChecklistRefreshAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindKeepSearchingVendorsCard(holder: KeepSearchingVendorsViewHolder) {
        val vm = keepSearchingViewModel
        observeState(vm, KeepSearchingVendorsStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume {
                // Category selection tracks the click when tracking exists, selects the thumb and
                // scrolls to the start. A vendor click tracks, posts the tracking zone as the
                // label and launches with the holder's tracking event.
                holder.bind(
                    card = it,
                    action = { launchUrl(it.actionUrl, holder.trackingEvent) },
                    nextAction = { url -> launchUrl(url) },
                    errorAction = { vm.get() },
                    onCategorySelected = { categoryId, thumbId, trackingParams ->
                        trackingParams?.click?.let { vm.trackViewEvent(it) }
                        vm.selectThumb(thumbId, categoryId)
                        holder.scrollToPosition(0)
                    },
                    onVendorClick = { vendor ->
                        vendor.trackingParams?.click?.let { vm.trackViewEvent(it) }
                        vendor.trackingParams?.click?.dataOriginZone?.let { postLabel(it) }
                        launchUrl(vendor.url, holder.trackingEvent)
                    }
                )
            }
        })
        // KeepSearchingVendorsListObserver reads each list without consuming it, so a re-delivered
        // list is applied again.
        observeKeepSearchingVendors(vm, KeepSearchingVendorsListObserver(holder))
        val retryAction = KeepSearchingVendorsRefreshAction(holder, vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindMyVendorCard(holder: VendorTeamViewHolder) {
        val vm = myVendorViewModel
        observeState(vm, MyVendorStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { entity ->
                bindEntity(holder = holder, entity = entity) {
                    // The button launches the entity's ctlButtonUrl with no session.
                    launchUrl(entity.ctlButtonUrl)
                }
            }
        })
        val retryAction = MyVendorRefreshAction(vm)
        holder.setErrorAction(retryAction)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindGuestsAppCard(holder: GuestsAppCardViewHolder) {
        val vm = guestsAppViewModel
        observeState(vm, GuestsAppStateObserver(holder))
        observeCard(vm, GuestsAppCardObserver(this, holder, vm))
        // Reads the install flag when it runs and loads as not installed while the flag has no
        // value. guestAppInstalledObserver runs this same action when the app reports installed.
        val retry = {
            vm.state.value = ConsumableEvent(UiState.Loading)
            vm.loadCard(sharedViewModel.isGuestAppInstalled.value ?: false)
        }
        holder.setErrorAction(retry)
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retry)
    }

    private fun bindGuestListCard(holder: GuestListCardViewHolder) {
        val vm = guestListViewModel
        observeState(vm, GuestListStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                holder.bind(card) {
                    card.linkClickTracking?.click?.let { vm.trackViewEvent(it) }
                    launchUrl(card.linkUrl)
                }
            }
        })
        val retryAction = GuestListRefreshAction(vm)
        // On this holder setErrorAction is a property, so the action is assigned, not passed to a
        // call.
        holder.setErrorAction = retryAction
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindDealsCard(holder: DealsViewHolder) {
        val vm = dealsCardViewModel
        observeState(vm, DealsStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                holder.bind(
                    entity = card,
                    onItemSelected = { position ->
                        sharedViewModel.text.postValue(holder.trackingEvent)
                        vm.logImpression(position)
                    },
                    action = { launchUrl(card.actionUrl) }
                )
            }
        })
        val onRetry = DealsRetryAction(vm)
        holder.setErrorAction(onRetry)
        // DealsCountObserver gets the same retry action that the holder uses for its error state.
        observeDeals(vm, DealsCountObserver(holder, onRetry))
        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, onRetry)
    }

    private fun bindRegistryCard(holder: CardViewHolder) {
        val vm = registryCardViewModel
        observeState(vm, RegistryStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                holder.bind(card) {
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
                    // The value the holder passes to this callback is appended to card.resume to
                    // form the url.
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
                holder.bind(card, {
                    // The first callback tracks the no-review click and posts retryEvent. The
                    // second tracks the yes-review click and posts refreshEvent. Both send a
                    // ConsumableEvent carrying true.
                    card.noReviewTracking?.click?.let {
                        vm.trackViewEvent(it)
                    }
                    sharedViewModel.retryEvent.postValue(ConsumableEvent(true))
                }) {
                    card.yesReviewTracking?.click?.let {
                        vm.trackViewEvent(it)
                    }
                    sharedViewModel.refreshEvent.postValue(ConsumableEvent(true))
                }
            }
        })
        // This action is registered but not set on the holder, so it runs only from the visibility
        // checks.
        val retryAction = ReviewAppResetAction(vm)

        registerCard(holder, holder.itemView, holder.adapterPosition, vm.state, retryAction)
    }

    private fun bindRewardCard(holder: RewardCardViewHolder) {
        val vm = rewardCardViewModel
        observeState(vm, RewardStateObserver(holder))
        observeCard(vm, Observer { event ->
            event?.consume { card ->
                holder.bind(card) {
                    launchUrl(card.url, holder.trackingEvent)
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
        // A null card inside the event binds nothing.
        observeCard(
            vm,
            Observer { event ->
                event?.consume { card ->
                    card?.let { holder.bindShareRealWedding(it) { launchUrl(it.url) } }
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
                    // The button tracks its click when tracking data exists, then launches
                    // buttonUrl with no session.
                    holder.bindShop(card = it, action = {
                        it.buttonClickTracking?.click?.let { vm.trackViewEvent(it) }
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
        // The guest layer has no state and no loader. Registering it still takes up its position,
        // so the cards after it stay at matching indices, and its null state never passes the Idle
        // test.
        registerCard(holder, holder.itemView, holder.adapterPosition, null) {}
    }

    // ----------------- Observers and actions of the cards -----------------

    class WebsitesStateObserver(private val viewHolder: WebsiteViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(value: ConsumableEvent<UiState>) {
            // The state goes into the holder's uiState property; the card observers set other card
            // types through setState or state.
            value.consume { viewHolder.uiState = it }
        }
    }

    /**
     * An inner class, so the callbacks can reach launchUrl and sharedViewModel. The false literal
     * goes into bind's second argument. The copy callback sets clipboardText through value, which
     * LiveData only allows on the main thread.
     */
    inner class WebsitesCardObserver(
        private val viewHolder: WebsiteViewHolder,
        private val viewModel: WebsitesCardViewModel
    ) : Observer<ConsumableEvent<WebsitesEntity>> {
        override fun onChanged(value: ConsumableEvent<WebsitesEntity>) {
            value.consume { card ->
                viewHolder.bind(
                    card,
                    false,
                    { launchUrl(card.linkUrl, viewHolder.trackingEvent) },
                    { item -> item.link?.let { launchUrl(it.url, viewHolder.trackingEvent) } },
                    { launchUrl(card.editLinkUrl, viewHolder.trackingEvent) },
                    { launchUrl(card.shareLinkUrl, viewHolder.trackingEvent) },
                    { sharedViewModel.clipboardText.value = card.linkUrl }
                )
            }
        }
    }

    /** A ticked task comes back from the server done, or undone when the update failed. */
    class ChecklistStateObserver2(
        private val viewHolder: CheckListCardViewHolder,
        private val viewModel: CheckListCardViewModel
    ) : Observer<ConsumableEvent<CheckListItem>> {
        override fun onChanged(value: ConsumableEvent<CheckListItem>) {
            // A completed item is removed from the holder's list in place. Anything else fetches
            // the whole card again.
            value.consume { item ->
                if (item.completed) viewHolder.deleteAndRefresh(item.id) else viewModel.get()
            }
        }
    }

    class SharedWeddingStateObserver(private val viewHolder: ShareRealWeddingViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(value: ConsumableEvent<UiState>) {
            value.consume { viewHolder.setState(it) }
        }
    }

    class GuestListRefreshAction(private val viewModel: GuestListCardViewModel) : () -> Unit {
        override fun invoke() {
            // Setting Loading before get() also moves the state off Idle, so a visibility check
            // that runs in between cannot start a second load. The other refresh actions do the
            // same.
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class ReviewResetAction(private val viewModel: ReviewCardViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class ReviewAppResetAction(private val viewModel: ReviewAppViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }

    class RewardResetAction(private val viewModel: RewardCardViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            viewModel.get()
        }
    }


    class ReviewStateObserver(private val viewHolder: ReviewCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    class DressesStateObserver(private val viewHolder: DressesCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    inner class DressesCardObserver(private val viewHolder: DressesCardViewHolder) : Observer<ConsumableEvent<DressesEntity>> {
        /**
         * The list link and the button link both carry dressesListTrackingEvent. A single dress
         * url carries dressClickTrackingEvent.
         */
        override fun onChanged(t: ConsumableEvent<DressesEntity>) {
            t?.consume { card ->
                viewHolder.bind(
                        card,
                        { launchUrl(card.dressesLink, viewHolder.dressesListTrackingEvent) },
                        { launchUrl(card.buttonLink, viewHolder.dressesListTrackingEvent) },
                        { url -> launchUrl(url, viewHolder.dressClickTrackingEvent) })
            }
        }
    }

    class RecommendedVendorsStateObserver(private val viewHolder: RecommendedVendorsCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    class ChecklistStateObserver(private val viewHolder: CheckListCardViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>) {
            t?.consume {
                viewHolder.state = it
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
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            val category = viewHolder.selectedCategory
            if (category != null) {
                viewModel.loadVendors(category.thumbId, category.categoryId)
                return
            }
            viewModel.get()
        }
    }

    class KeepSearchingVendorsRefreshAction(private val viewHolder: KeepSearchingVendorsViewHolder, private val viewModel: KeepSearchingVendorsCardViewModel) : () -> Unit {
        /**
         * Works like RecommendedVendorsRefreshAction, but reloads the selected category through
         * selectThumb.
         */
        override fun invoke() {
            viewModel.state.value = ConsumableEvent(UiState.Loading)
            val category = viewHolder.selectedCategory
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

    class KeepSearchingVendorsListObserver(private val viewHolder: KeepSearchingVendorsViewHolder) : Observer<ConsumableEvent<List<SearchedVendorItemEntity>>> {
        override fun onChanged(t: ConsumableEvent<List<SearchedVendorItemEntity>>) {
            // Reads the list straight from the event without consume, so every delivery, including
            // the one a newly attached observer receives, replaces the items before the adapter is
            // refreshed.
            viewHolder.setItems(t.value)
            viewHolder.refreshAdapter()
        }
    }

    class KeepSearchingVendorsStateObserver(private val viewHolder: KeepSearchingVendorsViewHolder) : Observer<ConsumableEvent<UiState>> {
        override fun onChanged(t: ConsumableEvent<UiState>) {
            t?.consume {
                viewHolder.setState(it)
            }
        }
    }

    class RecommendedVendorsListObserver(private val viewHolder: RecommendedVendorsCardViewHolder) : Observer<ConsumableEvent<List<RecommendedVendorItemEntity>>> {
        override fun onChanged(t: ConsumableEvent<List<RecommendedVendorItemEntity>>) {
            // Follows the keep-searching list observer, but ends with notifyAdapterChanged.
            viewHolder.setItems(t.value)
            viewHolder.notifyAdapterChanged()
        }
    }

    inner class ChecklistCardObserver(private val viewHolder: CheckListCardViewHolder, private val viewModel: CheckListCardViewModel) :
        Observer<ConsumableEvent<ChecklistCard>> {
        override fun onChanged(value: ConsumableEvent<ChecklistCard>) {
            // A new binder, and new handlers over the emitted card, are built for each emission.
            value.consume { ChecklistCardBinder().bindCard(it) }
        }

        inner class ChecklistCardBinder {
            fun bindCard(card: ChecklistCard) {
                // The last two callbacks each get their own ChecklistActionHandler over the same
                // card, so both behave the same way.
                viewHolder.bindCard(
                        card,
                        ChecklistItemClickHandler(),
                        ChecklistUrlHandler(card),
                        ChecklistActionHandler(card),
                        ChecklistActionHandler(card))
            }

            inner class ChecklistActionHandler(private val card: ChecklistCard) : () -> Unit {
                override fun invoke() {
                    // isUserLogged is read at click time, so a login change after binding still
                    // picks the right url: actionUrl when logged in, buttonUrl when not. Both go
                    // without a session, so only titleEvent is posted.
                    if (viewHolder.isUserLogged) {
                        launchUrlWithSession(card.actionUrl)
                        return
                    }
                    launchUrlWithSession(card.buttonUrl)
                }
            }

            inner class ChecklistUrlHandler(private val card: ChecklistCard) : (String) -> Unit {
                override fun invoke(p1: String) {
                    openUrl(p1)
                }

                fun openUrl(url: String) {
                    // When logged out, the clicked url is ignored and buttonUrl opens instead,
                    // with no session.
                    if (viewHolder.isUserLogged) {
                        launchUrl(url, viewHolder.checklistTrackingEvent)
                    } else {
                        launchUrlWithSession(card.buttonUrl)
                    }
                }
            }

            inner class ChecklistItemClickHandler : (CheckListItem) -> Unit {
                override fun invoke(p1: CheckListItem) {
                    onItemSelected(p1)
                }

                fun onItemSelected(item: CheckListItem) {
                    // Posts the item id as a string, then the tracking event chosen by login
                    // state, then asks the view model to update the item. The server's answer
                    // comes back through itemState to ChecklistStateObserver2.
                    sharedViewModel.selectedItemId.postValue(item.id.toString())
                    val trackingEvent = when (viewHolder.isUserLogged) {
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
