/*
 * Loads the expanded vendor filter groups, keeps the user's chosen filter values in four sets plus
 * the selected location and calendar items, and runs type-ahead searches for cities and vendors,
 * reporting every state change to the view through LiveData. loadFilters fetches the groups on an
 * IO thread and handleFiltersResult publishes them and seeds the sets from items that arrive
 * already selected. Clicks then go through onFilterItemClick or onFilterItemSelected, which toggle
 * items and update the sets. postFiltersResult turns the current state into one map event. Each
 * search first disposes its previous request, so only the latest query can update the results.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.base.TrackingInfo
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.domain.vendors.filters.FiltersCitiesEntity
import net.wellavik.domain.vendors.filters.FilterCitiesRepository
import net.wellavik.domain.vendors.filters.FilterExtendedRepository
import net.wellavik.domain.vendors.filters.VendorsByNameRepository
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.lifecycle.EventfulObservableList
import net.wellavik.launcher.presentation.base.mvvm.DisposableViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild.ChildType
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild.VisualType
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup.GroupVisualType
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpandedMapper
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Implements RetryListener so a retry from the connection-error view hides the error and repeats
 * the filter load.
 */
class ExpandedFiltersViewModel(
    val app: Application,
    private val analyticsUtils: TrackingHelper,
    private val getFiltersExtendedUseCase: FilterExtendedRepository,
    private val getFiltersCitiesUseCase: FilterCitiesRepository,
    private val filtersExpandedMapper: FiltersExpandedMapper,
    private val getFiltersVendorsUseCase: VendorsByNameRepository
) : DisposableViewModel(app),
    RetryListener {

    /**
     * Read by buildFilterParams on every loadFilters call, so it must be set before loading; a
     * null map gives empty sector and group ids.
     */
    var queryParams: HashMap<String, String>? = null
    var categoryId: String? = null
    /**
     * Passed unchanged into the filter query.
     */
    var city: ProvidersCity? = null

    /**
     * Null tracking info is skipped, so responses without it send nothing to analytics.
     */
    private fun trackInfo(info: TrackingInfo?) {
        if (info != null) {
            analyticsUtils.trackInfo(info)
        }
    }

    /**
     * Hides the error first, so the error view is gone while the new request runs.
     */
    override fun onRetry() {
        errorVisible.value = false
        loadFilters()
    }

    companion object {
        /**
         * Exposed as a static method on the class so Java callers can use it without an instance.
         */
        @JvmStatic
        fun load(view: ImageView, url: String?) {
            view.loadUrl(url)
        }
    }

    val filterGroups = EventfulObservableList<FilterGroup>()
    val loadingLiveData = MutableLiveData<Boolean>().apply {
        value = false
    }
    val errorVisible = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Sets loading to true, builds the query on the calling thread, and fetches on the IO
     * scheduler. Only the final callbacks run on the main thread. An exception thrown while
     * building the chain is caught and shown as an error.
     */
    fun loadFilters() {
        try {
            loadingLiveData.value = true
            getFiltersExtendedUseCase.fetchFilters(
                buildFilterParams()
            ).subscribeOn(Schedulers.io())
                .map {
                    // Runs inside map, so tracking happens on the IO thread before mapping, and a
                    // failure here arrives in onError.
                    trackInfo(it.trackingInfo)
                    filtersExpandedMapper.mapWithBrowserTitle(it, app.getString(R.string.vendors_filters_browser_title))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<FiltersExpanded>() {
                    // Both callbacks clear the loading flag before handling the outcome, so the
                    // spinner stops on failure as well as on success.
                    override fun onError(e: Throwable) {
                        loadingLiveData.value = false
                        handleError(e)
                    }

                    override fun onSuccess(t: FiltersExpanded) {
                        loadingLiveData.value = false
                        handleFiltersResult(t)
                    }
                })
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * A missing "id_sector" or "id_grupo" key becomes an empty string, and a null categoryId
     * becomes "0". For example, queryParams {"id_sector": "5"} with no category gives sector "5",
     * group "" and category "0".
     */
    private fun buildFilterParams(): Map<String, String?> {
        val idSector = queryParams?.get("id_sector").orEmpty()
        val idGrupo = queryParams?.get("id_grupo").orEmpty()

        return getFiltersExtendedUseCase.buildQuery(
            queryParams.orEmpty(),
            idSector,
            idGrupo,
            categoryId ?: "0",
            city
        )
    }

    /**
     * The failure only turns on the error view and prints its message to standard output; the
     * cause is not passed to the view.
     */
    private fun handleError(e: Throwable?) {
        errorVisible.value = true
        println("FILTERS :: ${e?.localizedMessage}")
    }

    /**
     * Replaces the published groups, then adds every item that arrives already selected to the set
     * for its type, so buildFiltersResult includes server preselections without any click.
     */
    private fun handleFiltersResult(t: FiltersExpanded?) {
        // Only a null filters list counts as an error; an empty list is published as zero groups.
        if (t?.filters != null) {
            filterGroups.clear()
            filterGroups.addAll(t.filters!!)
            t.filters!!.forEach { group ->
                group
                    .items
                    .filter { it.type == ChildType.FAQS && it.selected == true }
                    .forEach {
                        it.value?.let { faqs.add(it) }
                    }
                group
                    .items
                    .filter { it.type == ChildType.PRICE && it.selected == true }
                    .forEach {
                        it.value?.let { popularPriceRanges.add(it) }
                    }
                group
                    .items
                    .filter { it.type == ChildType.CAPACITY && it.selected == true }
                    .forEach {
                        it.value?.let { capacityRanges.add(it) }
                    }
                group
                    .items
                    .filter { it.type == ChildType.DIVERSITY && it.selected == true }
                    .forEach {
                        it.value?.let { diversityValues.add(it) }
                    }
            }
        } else {
            handleError(Throwable("filters list is empty"))
        }
    }

    /**
     * Carries the item's new selected state with its checkbox and title views, so the observer can
     * restyle exactly those views.
     */
    val checkBoxState = MutableLiveData<Triple<Boolean, CheckBox, TextView>>()
    /**
     * Wrapped in ConsumableEvent so an observer can handle each posted result only once.
     */
    val filtersResultEvent = MutableLiveData<ConsumableEvent<HashMap<String, Any>>>()
    val inputTextEvent = MutableLiveData<ConsumableEvent<String>>()
    val vendorUrlEvent = MutableLiveData<ConsumableEvent<String>>()

    val vendors = EventfulObservableList<ProvidersVendor>()

    /**
     * Starts as null rather than false, so it stays distinct from an explicit hide until a search
     * helper sets it.
     */
    val clearVisible = MutableLiveData<Boolean?>().apply {
        value = null
    }
    val vendorsLoading = MutableLiveData<Boolean>().apply {
        value = false
    }
    val citiesLoading = MutableLiveData<Boolean>().apply {
        value = false
    }
    val citiesEmpty = MutableLiveData<Boolean>().apply {
        value = false
    }
    val vendorsError = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Sets keep each value once, so a value seeded from the server and then clicked again is never
     * duplicated.
     */
    private val faqs = mutableSetOf<String>()
    private val popularPriceRanges = mutableSetOf<String>()
    private val capacityRanges = mutableSetOf<String>()
    private val diversityValues = mutableSetOf<String>()

    /**
     * Uses postValue, so it may be called off the main thread; the map is built right away and
     * delivered later.
     */
    fun postFiltersResult() {
        filtersResultEvent.postValue(ConsumableEvent(buildFiltersResult()))
    }

    /**
     * Adds a key only for a non-empty set and stores the live sets, not copies. For example, faqs
     * {"a"} and nothing else gives {"faqs": {"a"}}. Location and availability come from the first
     * group of each visual type.
     */
    private fun buildFiltersResult(): HashMap<String, Any> {
        val result = hashMapOf<String, Any>()

        if (faqs.isNotEmpty()) result["faqs"] = faqs
        if (popularPriceRanges.isNotEmpty()) result["popularPriceRange"] = popularPriceRanges
        if (capacityRanges.isNotEmpty()) result["capacityRange"] = capacityRanges
        if (diversityValues.isNotEmpty()) result["diversity"] = diversityValues

        val location = filterGroups.find { it.visualType == GroupVisualType.LOCATION }
            ?.items
            ?.find { it.selected == true }

        // Location needs both a value and an extraValue on the selected item, but only extraValue
        // goes into the result.
        if (location?.value != null && location.extraValue != null) {
            result["location"] = location.extraValue!!
        }

        val availability = filterGroups.find { it.visualType == GroupVisualType.CALENDAR }
            ?.items
            ?.filter { it.selected == true }

        // The key is added whenever any calendar item is selected, even if all of their values are
        // empty and the list stays empty.
        if (!availability.isNullOrEmpty()) {
            val availabilityList = mutableListOf<String>()
            availability.forEach { if (!it.value.isNullOrEmpty())availabilityList.add(it.value!!) }
            result["availability"] = availabilityList
        }

        return result
    }

    /**
     * Differs from resetLoadersAndHide only in showing the clear control.
     */
    fun enableClearAndHideLoaders() {
        clearVisible.value = true
        vendorsLoading.value = false
        vendorsError.value = false
    }

    fun resetLoadersAndHide() {
        clearVisible.value = false
        vendorsLoading.value = false
        vendorsError.value = false
    }

    fun onResetClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The posted value is null; observers react to the change itself, not to a payload.
        resetEvent.postValue(null)
    }

    val resetEvent = MutableLiveData<String>()

    fun onFilterItemClick(item: FilterExpandedChild, checkBox: CheckBox, title: TextView) {
        // A null selection counts as unselected, so the first click always selects.
        item.selected = !(item.selected ?: false)
        when (item.type) {
            ChildType.FAQS -> updateFaqs(item)
            ChildType.PRICE -> updatePrice(item)
            ChildType.CAPACITY -> updateCapacity(item)
            // Other child types, such as city results, only toggle their flag and change no set.
            ChildType.DIVERSITY -> updateDiversity(item)
            else -> {
            }
        }
        // The !! cannot fail here because selected was assigned just above.
        checkBoxState.postValue(Triple(item.selected!!, checkBox, title))
    }

    /**
     * Adds only non-empty values when selected and removes the value when deselected. The FAQ,
     * capacity and diversity helpers below follow the same rule with their own sets.
     */
    private fun updatePrice(child: FilterExpandedChild) {
        if (child.selected == true) {
            if (!child.value.isNullOrEmpty()) popularPriceRanges.add(child.value!!)
        } else {
            popularPriceRanges.remove(child.value)
        }
    }

    private fun updateFaqs(child: FilterExpandedChild) {
        if (child.selected == true) {
            if (!child.value.isNullOrEmpty()) faqs.add(child.value!!)
        } else {
            faqs.remove(child.value)
        }
    }

    private fun updateCapacity(child: FilterExpandedChild) {
        if (child.selected == true) {
            if (!child.value.isNullOrEmpty()) capacityRanges.add(child.value!!)
        } else {
            capacityRanges.remove(child.value)
        }
    }

    private fun updateDiversity(child: FilterExpandedChild) {
        if (child.selected == true) {
            if (!child.value.isNullOrEmpty()) diversityValues.add(child.value!!)
        } else {
            diversityValues.remove(child.value)
        }
    }

    fun onFilterItemSelected(item: FilterExpandedChild) {
        // Location is single-choice: only the tapped item stays selected, compared by equality,
        // and the result is posted right away. Other groups just send the value to the text input.
        if (item.group.visualType == GroupVisualType.LOCATION) {
            item.group.items?.forEach { it?.selected = (item == it) }
            postFiltersResult()
        } else {
            inputTextEvent.value = ConsumableEvent(item.value.orEmpty())
        }
    }

    /**
     * Kept so a new search can dispose the previous request, and a late reply never overwrites
     * newer results.
     */
    private var citiesDisposable: Disposable? = null

    fun searchCities(item: FilterExpandedChild, input: AppCompatAutoCompleteTextView) {
        citiesDisposable?.dispose()
        // A query needs at least two characters. "M" makes no request and only clears the group to
        // its input row, while "Ma" starts a search.
        if (input.text.isNotEmpty() && input.text.length > 1) {
            citiesLoading.value = true
            citiesDisposable = getFiltersCitiesUseCase.fetchCities(
            input.text.toString()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<FiltersCitiesEntity>() {
                    override fun onError(e: Throwable) {
                        handleCitiesError(item.group, e)
                    }

                    override fun onSuccess(t: FiltersCitiesEntity) {
                        handleCitiesResult(item.group, t)
                    }
                })
        } else {
            updateFilterGroup(item.group)
        }
    }

    /**
     * Shows the empty state and clears earlier results, so stale cities never remain after a
     * failure.
     */
    private fun handleCitiesError(group: FilterGroup, e: Throwable?) {
        citiesLoading.value = false
        citiesEmpty.value = true
        updateFilterGroup(group)
        println("FILTERS :: ${e?.localizedMessage}")
    }

    /**
     * Builds one child per returned city, labelled "region, town", or just the town when the
     * region is empty. Each child gets the geozone id and the city entity itself. For example,
     * region "Norte" and town "Braga" give "Norte, Braga".
     */
    private fun handleCitiesResult(group: FilterGroup, t: FiltersCitiesEntity) {
        val citiesResultList = mutableListOf<FilterExpandedChild>()

        t.filters?.forEach { cityEntity ->
            citiesResultList.add(
                FilterExpandedChild(
                    group,
                    (if (TextUtils.isEmpty(cityEntity.regionName)) cityEntity.townName else cityEntity.regionName + ", " + cityEntity.townName),
                    cityEntity.geozoneId,
                    ChildType.CITIES_RESULT,
                    VisualType.URL,
                    cityEntity)
            )
        }

        // The group is refreshed before the flags change, and an empty result list turns on the
        // empty state.
        updateFilterGroup(group, citiesResultList)
        citiesLoading.value = false
        citiesEmpty.value = citiesResultList.isEmpty()
    }

    private var vendorsDisposable: Disposable? = null

    /**
     * Follows the same cancel-then-search pattern as searchCities. Input shorter than two
     * characters clears the vendor list and its flags without making a request.
     */
    fun searchVendors(
        inputVendor: AppCompatAutoCompleteTextView
    ) {
        vendorsDisposable?.dispose()
        if (inputVendor.text != null && inputVendor.text.toString().length > 1) {
            vendorsLoading.value = true

            val query = getFiltersVendorsUseCase.buildSearchQuery(
                null,
                inputVendor.text.toString()
            )

            vendorsDisposable = getFiltersVendorsUseCase.searchVendors(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ProvidersVendor>>() {
                    override fun onError(e: Throwable) {
                        handleVendorsError(e)
                    }

                    override fun onSuccess(t: List<ProvidersVendor>) {
                        handleVendorsResult(t)
                    }
                })
        } else {
            vendors.clear()
            vendorsLoading.value = false
            vendorsError.value = false
        }
    }

    private fun handleVendorsError(e: Throwable?) {
        println("FILTERS :: ${e?.localizedMessage}")
        vendors.clear()
        vendorsLoading.value = false
        vendorsError.value = true
    }

    /**
     * An empty reply is treated as an error, so the view shows the vendor error state instead of
     * an empty list.
     */
    private fun handleVendorsResult(t: List<ProvidersVendor>) {
        if (t.isNotEmpty()) {
            vendorsLoading.value = false
            vendorsError.value = false
            vendors.clear()
            vendors.addAll(t)
        } else {
            handleVendorsError(Throwable("vendors list is empty"))
        }
    }

    fun onVendorSelected(vendor: ProvidersVendor) {
        // A vendor without a URL yields an empty string rather than null.
        vendorUrlEvent.value = ConsumableEvent(vendor.url.orEmpty())
    }

    // Keeps the group's first item (the input row) and replaces the rest with the given list
    private fun updateFilterGroup(group: FilterGroup, list: List<FilterExpandedChild?> = mutableListOf()) {
        // Reads index 0 directly, so the group must already hold its input row; an empty item list
        // would throw here.
        val header = group.items?.get(0)
        group.items?.clear()
        group.items?.add(header)
        group.items?.addAll(list)
        // Writes the same group back into its slot, so filterGroups registers a change at that
        // position and observers can redraw it.
        filterGroups[filterGroups.indexOf(group)] = group
    }
}
