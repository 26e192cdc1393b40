/*
 * Loads vendor directory results one page at a time and drives the list screen through
 * ProvidersController. Every change of search input (filters, city, results URL, retry, refresh)
 * goes through showLoading, which calls load(1). fetch builds the request either from the URL or
 * from sector, group, city and filters, and showPage then replaces or appends the vendors and
 * metadata. loadMore asks for the next page only while nothing is loading and fewer vendors are
 * held than totalItems. City lists are fetched on their own, and the full list is cached.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors

import android.app.Activity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.CitiesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.CityRequest
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorDirectoryUseCase
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.data.base.TrackingInfo
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.presentation.core.ChatLauncher
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.providers.CitiesView
import net.wellavik.launcher.presentation.screens.providers.ProvidersController
import net.wellavik.launcher.presentation.screens.providers.ProvidersScreen
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The vendors list of the vendor hub (VendorsFragment): one results page of directory/search at a
 * time for a sector or group, a results URL (deep link) or a broad search text, narrowed by the
 * selected city and the filters; the spotlight row, the banner and the city search of the header.
 */
class VendorsPresenter(
    private val view: ProvidersController,
    override val groupId: String?,
    val sectorId: String?,
    override val title: String?,
    private val deepLink: String?,
    private val broadSearch: String?,
    private val trackingUtils: TrackingHelper,
    override val webView: WebViewLocationManager,
    private val deepNavigation: DeepNavigationPlanner,
    private val chatManager: ChatBubbleView?
) : ChatLauncher(trackingUtils), ProvidersScreen, VendorQuery, RetryListener, EntityConverter, KoinComponent {

    private val vendorsUseCase: VendorDirectoryUseCase by inject()
    private val citiesUseCase: CitiesUseCase by inject()
    /**
     * Holds the city requests. onCleared only clears it, so it still accepts new requests
     * afterwards.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the vendor page requests. load(1) clears it so that a response for an older search
     * cannot land after a new first page; onCleared disposes it for good.
     */
    private var pending: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the vendors of every page loaded so far, in order. getVendor reads list positions from
     * here.
     */
    private val vendors = ArrayList<Provider.Vendor>()
    private var metadata: DirectoryVendorMetadata? = null
    /**
     * Holds the last page shown, as the server numbered it when it says so. loadMore asks for page
     * + 1.
     */
    private var page = 0
    /**
     * Set from the start of a vendor request until its success or error callback. loadMore and
     * onPageEntered start no load while it is set.
     */
    private var loading = false
    private var currentFilters: MutableMap<String, Any?> = HashMap()
    /**
     * An empty deep link counts as none. While url is set, query builds the request from it, the
     * page and the geo preference only, leaving out sector, group and city.
     */
    private var url: String? = deepLink?.takeIf { it.isNotEmpty() }
    private var city: Provider.City? = null
    private var cities: List<Provider.City>? = null
    private var citiesView: CitiesView? = null
    private var selectedTab = 0
    private var category: String? = null
    /**
     * hideSpotlight only flips this flag, and spotlightCount reads 0 while it is false.
     */
    private var spotlightVisible = true

    /** The location text shown in the header's city box (the selected city or the results' location). */
    private var locationText: String? = null
    val vendorQuery: String?
        get() = locationText
    private var bannerShown = false
    private var loadingShown = false
    private var filterShown = false
    private var initialized = false
    val isInitialized: Boolean
        get() = initialized
    val vendorBanner: DirectoryVendorMetadata.Banner?
        get() = metadata?.banner

    override val filters: Map<String, Any?>
        get() = currentFilters
    override val tabIndex: Int
        get() = selectedTab
    override val controller: ProvidersController
        get() = view
    override val location: String?
        get() = vendorQuery
    override val subtitle: String?
        get() = deepLink
    override val categoryName: String?
        get() = metadata?.items?.firstOrNull()?.categoryName ?: title
    /**
     * checkNotNull throws IllegalStateException when nothing has loaded yet or the last page had
     * no banner.
     */
    override val banner: DirectoryVendorMetadata.Banner
        get() = checkNotNull(vendorBanner)
    override val count: Int
        get() = vendors.size
    /** All the vendors the search found, over every page. */
    val totalCount: Int
        get() = metadata?.totalItems ?: vendors.size
    override val spotlightCount: Int
        get() = if (spotlightVisible) metadata?.spotlight?.items?.size ?: 0 else 0
    override val activity: Activity?
        get() = view.activity

    /**
     * Only non-empty ids are sent. A department id starting with "r_" goes as a region and any
     * other as a province: "r_12" becomes id_region, "12" becomes id_provincia. The broad search
     * text is added whenever one was given.
     */
    override fun buildExtraParams(departmentId: String?, cityId: String?, districtId: String?): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        if (!cityId.isNullOrEmpty()) params["id_poblacion"] = cityId
        if (!districtId.isNullOrEmpty()) params["id_geozona"] = districtId
        if (!departmentId.isNullOrEmpty()) {
            if (departmentId.startsWith("r_")) params["id_region"] = departmentId else params["id_provincia"] = departmentId
        }
        if (!broadSearch.isNullOrEmpty()) params["txtStrSearch"] = broadSearch
        return params
    }

    fun query(page: Int): MutableMap<String, Any?> {
        // An empty geo preference id is sent as null.
        val geoId = webView.getGeoPreferencesId().takeIf { it.isNotEmpty() }
        // A results URL takes over the whole query, and the sector, group and city below are not
        // used.
        url?.let { return buildUrlQuery(it, page, geoId) }
        // Latitude and longitude are sent only for a city marked nearToMe; for any other city, or
        // no city, they go as null.
        val near = city?.nearToMe == true
        // The sector comes from the filters first, then from a category set by showCategory, then
        // from the constructor. The group comes from the filters, then from the constructor.
        val params = buildVendorQuery(
            currentFilters.filterSectorId ?: category ?: sectorId, currentFilters.filterGroupId ?: groupId, city?.regionId, city?.townId, city?.geozoneId, null,
            if (near) webView.getLatitude() else null, if (near) webView.getLongitude() else null,
            page, null, geoId
        )
        // Marks the query as a broad search whenever a search text was given.
        if (!broadSearch.isNullOrEmpty()) params["isBroadSearch"] = 1
        return params
    }

    private fun fetch(page: Int): Single<Result<DirectoryVendorMetadata, ErrorResponse>> {
        val params = query(page)
        // The filter values go as repeated keys; the url and page, city and sector as the rest.
        return if (currentFilters.keys.any { it in getFilterKeys() }) {
            // A value that is not an Iterable gives null for its key, and null elements are
            // dropped. For example, faqs holding [1, null, 2] sends 1 and 2.
            fun values(key: String): Iterable<Any>? = (currentFilters[key] as? Iterable<*>)?.filterNotNull()
            vendorsUseCase.fetchVendorsByFilters(
                values("faqs"), values("availability"), values("popularPriceRange"), values("capacityRange"), values("diversity"),
                params, DirectoryVendorMetadata::class
            )
        } else {
            vendorsUseCase.fetchVendorsByQuery(params, DirectoryVendorMetadata::class)
        }
    }

    private fun load(page: Int) {
        // Page 1 starts a new search, so any still-pending requests of the old search are dropped
        // and cannot overwrite it.
        if (page == 1) pending.clear()
        loading = true
        fetch(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                loading = false
                // Every outcome ends with the view's loading hidden: success through showPage, and
                // both Failure and thrown errors through showFailure.
                when (result) {
                    is Success -> showPage(page, result.value)
                    is Failure -> showFailure(result.error)
                }
            }, { error ->
                loading = false
                showFailure(ErrorResponse.Unexpected(error))
            })
            .addTo(pending)
    }

    private fun showPage(page: Int, data: DirectoryVendorMetadata) {
        // The server's page number wins over the one asked for, so loadMore continues from the
        // page actually returned.
        this.page = data.numPage ?: page
        // Page 1 replaces the list and later pages append to it. With 20 vendors held, a second
        // page of 20 makes count 40.
        if (page == 1) vendors.clear()
        vendors.addAll(data.items.orEmpty())
        metadata = data
        initialized = true
        // The page's tracking info is converted into trackingInfo before sendTrackingInfo runs for
        // page 1.
        data.trackingInfo?.let { trackingInfo = it.jsonTo(TrackingInfo::class) }
        // The results' location stands in the city box when no city was picked here.
        if (city == null) {
            // Uses the town, or else the geozone, then the region, joined with a comma: town "A"
            // and region "B" give "A, B". With none of them the text is null.
            locationText = listOfNotNull(data.townName ?: data.geozoneName, data.regionName).joinToString(", ").ifEmpty { null }
        }
        // The server's sector is written to SearchState only when the page names one.
        data.sectorId?.let { SearchState.sectorId = it }
        view.hideLoading()
        // Only a first page sets the message, shows the empty state and sends tracking; later
        // pages just refresh.
        if (page == 1) {
            // A non-empty constructor title wins over the page title.
            view.showMessage(title?.takeIf { it.isNotEmpty() } ?: data.pageTitle)
            if (vendors.isEmpty()) view.showEmpty()
            view.refresh()
            sendTrackingInfo()
        } else {
            view.refresh()
        }
    }

    private fun showFailure(error: ErrorResponse) {
        view.hideLoading()
        view.showError()
    }

    override fun isLoaded(): Boolean = isInitialized

    /**
     * True only when cities are loaded, a cities view is set and that view reports not empty.
     */
    override fun hasCities(): Boolean = !cities.isNullOrEmpty() && citiesView?.isEmpty == false

    override fun isFiltered(): Boolean = city != null || currentFilters.isNotEmpty()

    override fun setCitiesView(view: CitiesView) {
        citiesView = view
    }

    override fun setTabIndex(tabIndex: Int) {
        selectedTab = tabIndex
        // Tabs are offset by one, so tab 1 maps to the first vendor and tab 0 to none, because
        // getOrNull(-1) is null. A vendor with a null or empty url opens nothing.
        getVendor(tabIndex - 1)?.let { vendor ->
            vendor.url?.takeIf { it.isNotEmpty() }?.let { view.openUrl(it) }
        }
    }

    override fun setVendorQuery(category: String) {
        locationText = category
    }

    override fun setBannerVisible(visible: Boolean) {
        bannerShown = visible
    }

    override fun isBannerVisible(): Boolean = bannerShown

    override fun setLoadingVisible(visible: Boolean) {
        loadingShown = visible
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) refreshVendors()
    }

    override fun setFilterVisible(visible: Boolean) {
        filterShown = visible
    }

    /** Cities for the header's search box (directory/filters/cities); an empty text lists them all. */
    override fun loadCities(provider: String, view: CitiesView, force: Boolean) {
        citiesView = view
        // This shadows the parameter: an empty text becomes null, which asks for the full list.
        val provider = provider.takeIf { it.isNotEmpty() }
        // Without force, the cached full list is shown at once with an empty search text and not
        // marked as filtered.
        if (!force && provider == null && !cities.isNullOrEmpty()) {
            view.showCities(cities.orEmpty(), "", false)
            return
        }
        view.showLoading()
        citiesUseCase.execute(CityRequest(null, provider, UserSession.user.userId), Provider.CityGroup::class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                view.hideLoading()
                when (result) {
                    is Success -> {
                        // Only a full list, fetched with no search text, is cached; results for a
                        // text are shown but not kept.
                        if (provider == null) cities = result.value.items
                        view.showCities(result.value.items, provider.orEmpty(), isFiltered())
                    }
                    is Failure -> view.showError()
                }
            }, { view.showError() })
            .addTo(disposables)
    }

    override fun showSpotlight() {
        spotlightVisible = true
        view.refresh()
    }

    override fun hideSpotlight() {
        spotlightVisible = false
    }

    override fun applyFilters(filters: MutableMap<String, Any?>?, force: Boolean) {
        val next = HashMap(filters.orEmpty())
        // Without force, an equal filter map is ignored once the first page has loaded. Before
        // that, it still loads.
        if (!force && next == currentFilters && isInitialized) return
        currentFilters = next
        // New filters drop any results URL, so the next query is built from sector, group and city
        // again.
        url = null
        showLoading()
    }

    override fun clearFilters() {
        currentFilters = HashMap()
        city = null
        locationText = null
        // Also clears the city kept in SearchState, then reloads page 1.
        SearchState.clearCity()
        showLoading()
    }

    /** Opens a results URL (a banner's or a suggestion's link) in place of the current search. */
    override fun applyFilter(provider: String, force: Boolean) {
        // The same URL again is ignored unless forced.
        if (!force && provider == url) return
        url = provider
        showLoading()
    }

    override fun showLoading() {
        loadingShown = true
        load(1)
    }

    override fun showError(message: String) {
        view.showError()
    }

    override fun showEmpty() {
        filterShown = true
    }

    fun hideEmpty() {
        filterShown = false
    }

    /** The list shows this category (sector) from now on. */
    override fun showCategory(category: String) {
        this.category = category
    }

    override fun showTitle(title: String?) {
        title?.let { view.showTitle(it) }
    }

    override fun getVendor(position: Int): Provider.Vendor? = vendors.getOrNull(position)

    override fun getSpotlight(position: Int): DirectoryVendorMetadata.SpotlightItem? =
        metadata?.spotlight?.items?.getOrNull(position)

    override fun showSpotlightEmpty() {
        hideSpotlight()
    }

    /** A city picked in the header: the list is searched again there. */
    override fun showCity(city: Provider.City) {
        // selectCity runs first, so url is cleared and the new city is in place before load(1)
        // builds the query.
        selectCity(city)
        webView.saveSelectedCity(city)
        city.geoPreferencesId?.let { webView.saveGeoPreferencesId(it) }
        showLoading()
    }

    override fun refresh() {
        view.refresh()
    }

    override fun loadMore() {
        // With no metadata the total is 0, so nothing more loads before a first page arrives. For
        // example, 40 held of 55 asks for page + 1, while 55 of 55 stops.
        val total = metadata?.totalItems ?: 0
        if (!loading && vendors.size < total) load(page + 1)
    }

    override fun selectCity(item: Provider.City?) {
        // A city marked removeFilters clears the city and the location text but leaves SearchState
        // and url unchanged.
        if (item?.removeFilters == true) {
            city = null
            locationText = null
            return
        }
        city = item
        SearchState.city = item
        item?.let { locationText = listOfNotNull(it.townName ?: it.geozoneName, it.regionName).joinToString(", ") }
        // A real city ends a results URL search. A null item sets SearchState.city to null but
        // keeps url.
        if (item != null) url = null
    }

    /** The last vendor row was bound: the next page is fetched. */
    override fun refreshTabs() {
        loadMore()
    }

    override fun hideDetails() {
        view.activity.let { webView.promptForLocation(it) }
    }

    override fun trackEvent(event: String, params: ProvidersTrackingParams?) {
        trackingUtils.trackProviders(params)
        // An empty event is only tracked; a non-empty one is also opened as a URL.
        if (event.isNotEmpty()) view.openUrl(event)
    }

    fun refreshVendors() {
        showLoading()
    }

    fun onPageEntered(fromNavigation: Boolean) {
        // The first entry loads page 1 unless a load is already running. Any later entry only
        // resends tracking.
        if (!isInitialized && !loading) showLoading() else sendTrackingInfo()
    }

    fun onPageReturned() {
        sendTrackingInfo()
    }

    override fun onRetry() {
        showLoading()
    }

    fun onCleared() {
        // Each running request in both containers is dropped. pending can take no new ones
        // afterwards, while disposables still can.
        pending.dispose()
        disposables.clear()
    }
}
