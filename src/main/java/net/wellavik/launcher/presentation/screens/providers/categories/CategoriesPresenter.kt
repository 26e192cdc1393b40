/*
 * Presents a providers category screen. Two use cases load category lists and search suggestions
 * on an IO scheduler, and results come back on the main thread to be pushed into the
 * ProvidersSearchView and a bound SuggestionsView. A successful category load becomes a fresh list
 * of ProvidersCategoryItem rows framed by search-box placeholder rows, and the `categories`
 * property exposes that list. Every subscription goes into the CompositeDisposable of one
 * DefaultRxDisposableOwner, and onCleared disposes them. Construction asks for a location fetch,
 * and hideContent opens the chat bubble when a chat identity is stored.
 */
package net.wellavik.launcher.presentation.screens.providers.categories

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.CategoriesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests.GetDirectorySuggestsUseCase
import net.wellavik.data.base.TrackingInfo
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatState
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.core.ChatLauncher
import net.wellavik.launcher.presentation.core.NavigableHost
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.chat.ChatScreen
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.providers.ProvidersSearchView
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.SuggestionsView
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersSubcategoryItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * chatScreen may be null, and hideContent then never opens a chat; analyticsUtils is only passed
 * up to ChatLauncher.
 */
class CategoriesPresenter(
    private val view: ProvidersSearchView,
    analyticsUtils: TrackingHelper,
    private val geolocationManager: WebViewLocationManager,
    private val chatScreen: ChatBubbleView?
) : ChatLauncher(analyticsUtils), ProvidersView,
    RetryListener, ConnectionTypeProvider, KoinComponent,
    EntityConverter, RxDisposableOwner {

    /**
     * Owns the schedulers and the CompositeDisposable; every RxDisposableOwner member below
     * forwards to it.
     */
    private val disposableOwner = DefaultRxDisposableOwner()

    /**
     * Resolved through Koin's lazy inject delegate, so the lookup happens on first use rather than
     * at construction.
     */
    private val getSuggestsUC: GetDirectorySuggestsUseCase by inject()

    private val getCategoriesUC: CategoriesUseCase by inject()

    /**
     * Replaced on each loadSuggestions call and null until the first one, so the suggestion and
     * loading methods below do nothing before then.
     */
    private var suggestionsView: SuggestionsView? = null
    private var searchText: String? = null
    private var loading = false
    /**
     * Null until the first successful category load; `categories` then reports an empty list.
     */
    private var items: CopyOnWriteArrayList<ProvidersCategoryItem>? =
        null
    private var autoComplete: InstantAutoComplete? = null

    /**
     * Starts true and is overwritten by setEmptyState; hasFilters returns it unchanged.
     */
    private var internetAvailable = true

    override val isSearchActive: Boolean
        get() = loading
    /**
     * Falls back to NORMAL when the view holds no mode.
     */
    override val category: CategoriesFragment.PaddingMode
        get() = view.category ?: CategoriesFragment.PaddingMode.NORMAL
    override val categories: List<ProvidersCategoryItem>
        get() = items ?: emptyList()
    override val searchQuery: String?
        get() = searchText

    /**
     * The location request runs as soon as the presenter exists, so the view passed in must
     * already be usable as a NavigableHost for a fetch to happen.
     */
    init {
        registerGeolocation()
    }

    override fun hasFilters(): Boolean = internetAvailable

    override fun showProgress() {
        view.showProgress()
    }

    override fun hideProgress() {
        view.hideProgress()
    }

    /**
     * The target view is stored before subscribing, and results are delivered through that field.
     * An older request still in flight therefore shows its results in the view from the most
     * recent call, tagged with its own query.
     */
    override fun loadSuggestions(searchText: String?, suggestionsView: SuggestionsView?) {
        this.suggestionsView = suggestionsView
        getSuggestsUC.execute(searchText, Provider.SuggestGroup::class)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { it ->
                when (it) {
                    is Success -> {
                        showSuggests(it.value.items, searchText)
                    }
                    is Failure -> {
                        onSuggestsError(it.error)
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Logs at debug level and passes nulls to the suggestions view, so a failed lookup clears the
     * suggestions instead of leaving the old ones.
     */
    private fun onSuggestsError(error: Throwable?) {
        Timber.d(error)
        suggestionsView?.showSuggestions(null, null)
    }

    /**
     * GROUP and SECTOR types match case-insensitively and lead to a search; any other type falls
     * back to the url. For example, a suggest with an empty type and a non-empty url shows a
     * warning. A null suggest, or one with neither a matching type nor a url, is ignored.
     */
    override fun openSuggest(suggest: Provider.Suggest?) {
        suggest?.let {
            if (it.type.isNullOrEmpty() == false && (it.type.equals(
                    Provider.Suggest.SuggestType.GROUP.getTypeValue(),
                    true
                ) ||
                        it.type.equals(
                            Provider.Suggest.SuggestType.SECTOR.getTypeValue(),
                            true
                        ))
            ) {
                view.trackSearch(it.display, it.id, it.groupId, it.sectorId)
            } else if (it.url.isNullOrEmpty() == false) {
                view.showWarning(it.url.toString())
            }
        }
    }


    /**
     * The field is kept and the same instance is handed on to the view.
     */
    override fun bindSearchField(autoComplete: InstantAutoComplete?) {
        this.autoComplete = autoComplete
        view.bindSearchField(autoComplete)
    }

    override fun trackSearch(id: String?, type: String?, sectorId: String?, groupId: String?) {
        view.trackSearch(id, type, sectorId, groupId)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        suggestionsView?.let {
            // While refreshing, the loading indicator is shown only if the suggestions view is
            // empty; when refreshing stops it is always hidden.
            if (isRefreshing) {
                if (it.isEmpty()) {
                    it.showLoading()
                }
            } else {
                it.hideLoading()
            }
        }
    }

    override fun clearResults() {
        searchText = null
    }

    fun resetView() {
        view.clearSearch()
    }

    /**
     * The flag is stored into internetAvailable, which hasFilters then reports.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        internetAvailable = isEmpty
    }

    private fun showSuggests(suggests: List<Provider.Suggest>?, query: String?) {
        suggestionsView?.showSuggestions(suggests, query)
    }

    /**
     * Marks loading and refreshes the view before the request starts. A reload also clears the
     * search text first.
     */
    fun loadCategories(reload: Boolean) {
        loading = true
        view.refresh()
        if (reload) {
            resetView()
        }
        getCategoriesUC.execute(type = Provider.VendorCategoryGroup::class)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { it ->
                when (it) {
                    is Success -> {
                        // Parsed once per response, then attached to every item, used for the list
                        // title and sent as tracking data.
                        val trackingInfo =
                            it.value.trackingInfo?.jsonTo(TrackingInfo::class)
                        // Holds one top-level item per category, in response order; subcategories
                        // are nested inside each item.
                        val subCategories = arrayListOf<ProvidersCategoryItem>()
                        val categories = it.value.items
                        categories.forEach { category ->
                            val subCategoryItems =
                                category.subCategories?.map { subCategory ->
                                    ProvidersSubcategoryItem(
                                        groupId = subCategory.groupId,
                                        sectorId = subCategory.sectorId,
                                        categoryTitle = subCategory.title,
                                        highlighted = subCategory.highlighted
                                    )
                                }
                            subCategories.add(
                                ProvidersCategoryItem(
                                    id = category.id,
                                    groupId = category.groupId,
                                    sectorId = category.sectorId,
                                    thumb = category.thumb,
                                    categoryTitle = category.title,
                                    descSector = category.descSector,
                                    subCategories = subCategoryItems,
                                    highlighted = category.highlighted,
                                    trackingInfo = trackingInfo
                                )
                            )
                        }
                        // The list is shown first, then tracking is updated, then ChatScreen is
                        // notified that categories are loaded.
                        showCategories(trackingInfo, subCategories)
                        updateTrackingInfo(trackingInfo)
                        ChatScreen.onCategoriesLoaded()
                    }
                    is Failure -> {
                        onCategoriesError(it.error)
                    }
                }
            }.addTo(disposables)
    }

    override fun setCategory(category: CategoriesFragment.PaddingMode?) {
        view.category = category
    }

    private fun showCategories(trackingInfo: TrackingInfo?, providerItems: List<ProvidersCategoryItem>) {
        updateCategoriesList(trackingInfo?.title, providerItems)
    }

    override fun showProgressOrBack() {
        suggestionsView?.showLoading()
    }

    /**
     * The error is classified with isConnectionError. A null error or a null message yields an
     * empty message string.
     */
    private fun onCategoriesError(error: Throwable?) {
        error?.printStackTrace()
        val isNetworkError = isConnectionError(error)
        val errorMsg = error?.localizedMessage ?: ""
        trackError(isNetworkError, errorMsg)
    }

    override val activity: Activity? get() = view.hostActivity

    /**
     * The visibility flag is not read; every change runs hideContent.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        hideContent()
    }

    /**
     * Retry always reloads with reload = true, so the search field is cleared.
     */
    override fun onRetry() {
        loadCategories(reload = true)
    }

    override fun onRefresh() {
        setRefreshing(false)
    }

    /**
     * A null info keeps the previous trackingInfo and sends nothing.
     */
    private fun updateTrackingInfo(info: TrackingInfo?) {
        if (info != null) {
            trackingInfo = info
            sendTrackingInfo()
        }
    }

    /**
     * Nothing is fetched when the view does not implement NavigableHost. The manager's own check
     * decides whether a fetch runs.
     */
    fun registerGeolocation() {
        val navigableHost = view as? NavigableHost
        navigableHost?.let { geolocationManager.fetchLocationIfAllowed(it) }
    }

    override fun showMessage(message: String?) {
        view.showMessage(message)
    }

    /**
     * Starts a non-resetting category reload and runs hideContent right away, without waiting for
     * the load.
     */
    override fun showNoResults() {
        loadCategories(reload = false)
        hideContent()
    }

    override fun showContent() {
        view.showContent()
    }

    /**
     * The chat is opened only when two conditions hold: a chat identity is stored for the
     * application context, and a chat bubble was supplied.
     */
    override fun hideContent() {
        val context = MainApplication.getInstance()

        if (ChatState.hasChatIdentity(context)) {
            val chat = chatScreen
            if (chat != null) {
                openChat(chat)
            }
        }
    }

    override fun onCleared() {
        clearDisposables()
    }

    /**
     * A new list replaces the old one on every call, and the top search box row always comes
     * first. Category rows, and the bottom box when its feature flag is on, are appended only for
     * a non-empty input. Example: three categories with the flag on give five rows; null or empty
     * input gives one row.
     */
    private fun updateCategoriesList(
        title: String?,
        providerItems: List<ProvidersCategoryItem>?
    ) {
        val items = CopyOnWriteArrayList<ProvidersCategoryItem>()
        this.items = items
        items.add(
            ProvidersCategoryItem.createEmpty(
                ProvidersCategoryItem.CategoryItemType.TOP_SEARCH_BOX
            )
        )
        if (providerItems.isNullOrEmpty().not()) {
            providerItems?.let { items.addAll(it) }
            if (FeatureFlags.isBottomSearchBoxEnabled())
                items.add(
                    ProvidersCategoryItem.createEmpty(
                        ProvidersCategoryItem.CategoryItemType.BOTTOM_SEARCH_BOX
                    )
                )
        }
        view.showError()
        view.showTitle(title)
        view.hideEmpty()
        view.showEmpty()
    }

    /**
     * Error tracking is flagged only for non-network errors. Every event carries the fixed screen
     * name and the given message, and the empty state is shown afterwards.
     */
    fun trackError(isNetworkError: Boolean, errorMsg: String) {
        view.updateHeader(
            isNetworkError = isNetworkError,
            trackingEvent = TrackingEventBuilder().build(
                errorTracking = !isNetworkError,
                screenName = "CategoriesPresenter",
                message = errorMsg
            )
        )
        view.showEmpty()
    }

    /**
     * Disposes every subscription added through addTo(disposables), including in-flight suggestion
     * and category requests.
     */
    override fun clearDisposables() = disposableOwner.clearDisposables()

    override fun getIoScheduler(): Scheduler = disposableOwner.getIoScheduler()

    override val mainThreadScheduler: Scheduler get() = disposableOwner.mainThreadScheduler

    override val disposables: CompositeDisposable get() = disposableOwner.disposables

    /**
     * Forwards unchanged to the owner; this class never calls it itself.
     */
    override fun <T> subscribeObservable(
        observable: Observable<T>,
        observeScheduler: Scheduler,
        subscribeScheduler: Scheduler?,
        action: (T) -> Unit
    ) {
        disposableOwner.subscribeObservable(observable, observeScheduler, subscribeScheduler, action)
    }
}
