/*
 * Drives a screen of provider filters. It fetches vendor lists and filter groups through injected
 * use cases on the IO scheduler, receives the results on mainThreadScheduler, and pushes them to a
 * nullable FiltersView. setSelection stores the group and sector ids that the filter request and
 * the marking of the current filter both read, so it comes before the load calls. Every
 * subscription goes into the shared disposables, which detach clears after dropping the view.
 */
package net.wellavik.launcher.presentation.screens.providers.filters

import com.google.gson.JsonElement
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.DirectoryFiltersInput
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.GetDirectoryFiltersUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname.VendorByNameUseCase
import net.wellavik.data.base.TrackingInfo
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.launcher.commons.entities.ProvidersFilter
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.Filters
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.Vendor
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.VendorGroup
import net.wellavik.launcher.presentation.screens.providers.commons.model.ProvidersFilterGroup
import net.wellavik.launcher.presentation.screens.providers.filters.model.FilterGroup
import net.wellavik.launcher.presentation.screens.providers.vendors.SearchState
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorQuery
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.KoinComponent
import org.koin.core.inject

class FiltersPresenter(private var view: FiltersView?, private val mAnalyticsUtils: TrackingHelper) : RetryListener,
	ConnectionTypeProvider, KoinComponent, VendorQuery,
	EntityConverter,
	RxDisposableOwner by DefaultRxDisposableOwner() {

	private val getVendorsByNameUC: VendorByNameUseCase by inject()
	private val getFiltersUC: GetDirectoryFiltersUseCase by inject()

	/**
	 * Readable from outside, but written only through setSelection.
	 */
	var groupId: String? = null
		private set
	private var sectorId: String? = null

	interface FiltersView {
		fun startLoading()

		fun showVendorList(fromError: Boolean, vendors: List<Vendor>)

		fun onVendorSelected(vendor: Vendor)

		fun showFilterGroups(filterGroups: List<ProvidersFilterGroup>)

		fun showError(networkError: Boolean, errorMessage: String)

		fun stopLoading()

		fun finishUpdate()

		fun onFilterChanged(selected: ProvidersFilter)
	}

	/**
	 * A null name starts no request, and this path never calls startLoading or stopLoading.
	 */
	fun loadVendorsByName(vendorName: String?) {
		if (vendorName != null) {
			getVendorsByNameUC
				.fetchVendorGroup(sectorId, vendorName, VendorGroup::class)
				.subscribeOn(Schedulers.io()).observeOn(mainThreadScheduler)
				.subscribe { result ->
					when (result) {
						is Success -> showVendors(result.value.items)
						is Failure -> showVendorsError(result.error)
					}
				}
				.addTo(disposables)
		}
	}

	/**
	 * When skipFiltersLoading is true, as on retry, startLoading is skipped, but success and
	 * failure still call stopLoading.
	 */
	fun loadFilters(skipFiltersLoading: Boolean) {
		if (!skipFiltersLoading) view?.startLoading()

		// Each argument rebuilds currentFilterParams(). A missing id becomes an empty string, and
		// a missing broad-search flag becomes false.
		val filtersInput = DirectoryFiltersInput(
			currentFilterParams().filterSectorId.orEmpty(),
			currentFilterParams().filterGroupId.orEmpty(),
			currentFilterParams().townId.orEmpty(),
			currentFilterParams().regionId.orEmpty(),
			currentFilterParams().provinceId.orEmpty(),
			currentFilterParams().filterGeoZoneId.orEmpty(),
			currentFilterParams().isBroadSearch ?: false
		)

		getFiltersUC
			.execute(filtersInput, Filters::class)
			.subscribeOn(Schedulers.io())
			.observeOn(mainThreadScheduler)
			.subscribe { result ->
				when (result) {
					is Success -> showFilters(mapFilterGroups(result.value.item, result.value.trackingInfo).toList())
					is Failure -> showFiltersError(result.error)
				}
			}.addTo(disposables)
	}

	fun selectVendor(vendor: Vendor) {
		view?.onVendorSelected(vendor)
	}

	/**
	 * A failed vendor lookup shows an empty list with fromError set to true.
	 */
	private fun showVendorsError(throwable: Throwable) {
		throwable.printStackTrace()
		view?.showVendorList(true, emptyList())
	}

	fun setSelection(groupId: String?, sectorId: String?) {
		this.groupId = groupId
		this.sectorId = sectorId
	}

	private fun showVendors(vendors: List<Vendor>) {
		view?.showVendorList(false, vendors)
	}

	/**
	 * NoInternet counts as a network error. The builder gets the inverted flag, and an empty
	 * string when localizedMessage is null.
	 */
	private fun showFiltersError(throwable: Throwable) {
		throwable.printStackTrace()
		view?.run {
			showFilterGroups(emptyList())
			stopLoading()
			val isNetworkError = throwable is ErrorResponse.NoInternet
			showError(isNetworkError, TrackingEventBuilder().build(!isNetworkError, "FiltersPresenter", throwable.localizedMessage ?: ""))
		}
	}

	fun onFilterSelected(filter: ProvidersFilter) {
		view?.onFilterChanged(filter)
	}

	/**
	 * Matching overwrites any current flag the server sent. finishUpdate runs whether or not
	 * groups arrived.
	 */
	private fun showFilters(filterGroups: List<ProvidersFilterGroup>?) {
		view?.run {
			stopLoading()
			if (filterGroups != null) {

				for (group in filterGroups) {
					for (item in group.items) {
						// Both ids must match. With a selection of ("g1", "s2"), only items with
						// groupId g1 and sectorId s2 are marked. Before any selection, both stored
						// ids are null, so items whose ids are both null count as current.
						item.current = item.groupId == this@FiltersPresenter.groupId && item.sectorId == this@FiltersPresenter.sectorId
					}
				}
				showFilterGroups(filterGroups)
			} else {
				showFilterGroups(emptyList())
			}
			finishUpdate()
		}
	}

	/**
	 * The city and broad-search values come from the shared SearchState at call time, not from
	 * values stored here.
	 */
	fun currentFilterParams() = buildCityQuery(sectorId, groupId, SearchState.city, SearchState.broadSearch)

	/**
	 * No extra query parameters are added to the city query.
	 */
	override fun buildExtraParams(departmentId: String?, cityId: String?, districtId: String?): Map<String, Any?> = emptyMap()

	/**
	 * Tracking info is sent only when the group list is non-null. A group without a name gets the
	 * title "-", and a group without items gets an empty list.
	 */
	private fun mapFilterGroups(filterGroups: List<FilterGroup>?, trackingInfo: JsonElement?): List<ProvidersFilterGroup> {
		val result = mutableListOf<ProvidersFilterGroup>()
		filterGroups?.let {
			mAnalyticsUtils.trackInfo(trackingInfo?.jsonTo(TrackingInfo::class))
			for (filterGroup in filterGroups) {
				result.add(
					ProvidersFilterGroup(
						title = filterGroup.name ?: "-",
						items = filterGroup.items?.map { it1 ->
							ProvidersFilter(
								name = it1.name,
								groupId = it1.groupId,
								sectorId = it1.sectorId,
								count = it1.count,
								current = it1.current
							)
						} ?: emptyList()
					).apply {
						// These fields are set after construction because the constructor takes
						// only the title and the items.
						name = filterGroup.name
						groupId = filterGroup.groupId
						sectorId = filterGroup.sectorId
						count = filterGroup.count
					}
				)
			}
		}

		// An empty, expanded group always leads the list
		result.add(0, ProvidersFilterGroup(title = "", items = emptyList()).apply { isExpanded = true })
		return result
	}

	fun onPause() {
		view?.stopLoading()
	}

	/**
	 * After this call, pending results are cancelled and any late view?. call does nothing.
	 */
	fun detach() {
		view = null
		clearDisposables()
	}

	/**
	 * The retry reloads only the filters, without showing the loading indicator again.
	 */
	override fun onRetry() = loadFilters(true)
}
