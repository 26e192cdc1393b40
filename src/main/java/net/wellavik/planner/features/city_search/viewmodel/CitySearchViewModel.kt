/*
 * Runs city searches for one fixed country and exposes each outcome as a ViewState in LiveData.
 * search drops the previous subscription and posts Loading. An empty query then gets an empty
 * Content directly. Otherwise the use case is queried, any error becomes a Failure, and Success or
 * Failure becomes Content or Error. That state is set on the main-thread scheduler. viewState
 * holds Waiting until the first search.
 */
package net.wellavik.planner.features.city_search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.CountryListError
import net.wellavik.core.core_domain_locations.usecases.searchcitylist.SearchCityListUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.city_search.models.City

class CitySearchViewModel(
    private val countryId: String,
    private val searchCityListUC: SearchCityListUseCase
) : ViewModel(), CitySearchContract, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Created on first access with Waiting as its value. The viewState getter hands out this same
     * instance every time.
     */
    private val liveState by lazy { MutableLiveData<ViewState<*>>(ViewState.Waiting()) }

    /**
     * Holds only the newest search subscription, so the next search can remove it from
     * disposables.
     */
    private var searchDisposable: Disposable? = null

    override val viewState: MutableLiveData<ViewState<*>>
        get() = liveState

    private fun postLoading() = liveState.postValue(ViewState.Loading)

    override fun search(query: String) {
        searchDisposable?.let { disposables.remove(it) }
        searchDisposable = null
        // postValue keeps only the last pending value. For an empty query, this Loading and the
        // empty Content below may reach observers as just the empty Content.
        postLoading()

        when {
            query.isEmpty() -> liveState.postValue(ViewState.Content(listOf<City>()))
            // Each search adds a subscription to the shared disposables; the previous one is
            // cancelled first, so an older result cannot overwrite a newer one.
            query.isNotEmpty() -> searchDisposable = searchCityListUC.searchCities(query, countryId, type = City::class)
                .onErrorResumeNext(ExceptionToFailureMapper)
                .subscribeOn(getIoScheduler())
                .map {
                    // A Failure's error goes through logError, which returns it unchanged, so
                    // Error carries the same ErrorResponse.
                    when (it) {
                        is Success -> ViewState.Content(it.value)
                        is Failure -> ViewState.Error(logError(it.error))
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe { value -> liveState.value = value }
                .addTo(disposables)
        }
    }

    private fun logError(error: ErrorResponse): ErrorResponse = error

    /**
     * Has no state, so one object serves every search. Because it emits a Failure value instead of
     * an error, the stream still passes through map and ends as an Error state rather than an
     * error signal to subscribe.
     */
    private object ExceptionToFailureMapper :
        Function<Throwable, SingleSource<out Result<List<City>, ErrorResponse>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<List<City>, ErrorResponse>> {
            // Any throwable is wrapped as CountryListError.CountryListCauseError, whatever its type.
            return Single.just(Failure(CountryListError.CountryListCauseError(exception)))
        }
    }
}
