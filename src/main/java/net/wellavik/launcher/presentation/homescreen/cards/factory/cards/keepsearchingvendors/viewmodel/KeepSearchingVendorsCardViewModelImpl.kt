/*
 * Backs the keep-searching-vendors card with two use case calls whose results are pushed into
 * LiveData. get fetches the whole card and posts it to card, while selectThumb searches vendors
 * for a thumb and category and posts only the item list to vendors. Both paths fire show tracking
 * when the result carries it, then move state from Idle to Empty, or to Error on failure. All
 * subscriptions join the shared disposables, which onCleared disposes.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class KeepSearchingVendorsCardViewModelImpl(
    private val useCase: KeepSearchingVendorsUseCase,
    override val trackingUseCase: TrackInWebUseCase
) : ViewModel(), KeepSearchingVendorsCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Created on first access with Idle already set, so the first observer of state sees Idle
     * before any load finishes.
     */
    private val stateLiveData: MutableLiveData<ConsumableEvent<UiState>> by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) }
    }

    private val cardLiveData: MutableLiveData<ConsumableEvent<SearchedVendorEntity>> by lazy {
        MutableLiveData<ConsumableEvent<SearchedVendorEntity>>()
    }

    override val card: MutableLiveData<ConsumableEvent<SearchedVendorEntity>> get() = cardLiveData

    private val vendorsLiveData: MutableLiveData<ConsumableEvent<List<SearchedVendorItemEntity>>> by lazy {
        MutableLiveData<ConsumableEvent<List<SearchedVendorItemEntity>>>()
    }

    override val vendors: MutableLiveData<ConsumableEvent<List<SearchedVendorItemEntity>>> get() = vendorsLiveData

    override val state: MutableLiveData<ConsumableEvent<UiState>> get() = stateLiveData

    /**
     * Handle of the latest vendor search, kept so the next selection can drop it from disposables.
     */
    private var selectThumbDisposable: Disposable? = null

    override fun selectThumb(thumbId: String, categoryId: String) {
        // Each call cancels the previous selection's subscription so only the latest selection
        // posts its vendors.
        selectThumbDisposable?.let { disposables.remove(it) }
        selectThumbDisposable = useCase.searchVendors(thumbId, categoryId).subscribe(
            { card ->
                card.cardShowTracking?.let {
                    // Tracking fires before the items are posted, and only when the result carries
                    // show-tracking data.
                    trackItem(it)
                }

                // postValue is used because no scheduler is set on this subscription; it works
                // from any thread, and several posts before the main thread runs deliver only the
                // last.
                vendorsLiveData.postValue(ConsumableEvent(card.items))
                stateLiveData.postValue(ConsumableEvent(UiState.Empty))
            },
            {
                stateLiveData.postValue(ConsumableEvent(UiState.Error(null, null)))
            }
        ).addTo(disposables)
    }

    override fun get() {
        // Unlike selectThumb, earlier fetches are not cancelled, so repeated calls each keep a
        // live subscription until the ViewModel is cleared.
        useCase.fetch().subscribe(
            { searchedVendorsCard ->
                searchedVendorsCard.cardShowTracking?.let {
                    trackItem(it)
                }
                cardLiveData.postValue(ConsumableEvent(searchedVendorsCard))
                stateLiveData.postValue(ConsumableEvent(UiState.Empty))
            },
            {
                stateLiveData.postValue(ConsumableEvent(UiState.Error(null, null)))
            }
        ).addTo(disposables)
    }

    override fun onCleared() {
        // Disposing first stops pending callbacks from posting into LiveData after the ViewModel
        // is cleared.
        disposables.dispose()
        super.onCleared()
    }


}
