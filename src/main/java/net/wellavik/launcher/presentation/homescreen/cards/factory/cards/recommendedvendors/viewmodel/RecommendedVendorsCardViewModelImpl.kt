/*
 * Backs the recommended vendors card by turning use-case streams into LiveData events. get()
 * fetches the card, fires its show tracking when present, and posts the card. loadVendors()
 * fetches the items for one thumb and category and posts them. Both paths post UiState.Empty on
 * success and UiState.Result2(null, null) on error to the shared state stream. Every subscription
 * goes into the delegated disposables so onCleared() can dispose them together.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

/**
 * ViewModel used for the content of the Recommended Vendors Card.
 * @property getUseCase useCase to access the recommended vendors data.
 *
 */
data class RecommendedVendorsCardViewModelImpl constructor(
    private val getUseCase: RecommendedVendorsUseCase,
    override val trackingUseCase: TrackInWebUseCase
) : ViewModel(), RecommendedVendorsCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Seeded with Idle so an observer sees a state before any fetch finishes; built lazily on
     * first access.
     */
    private val stateLiveData by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply {
            value = ConsumableEvent(UiState.Idle)
        }
    }
    /**
     * Has no initial value, so observers receive nothing until get() succeeds.
     */
    private val cardLiveData by lazy { MutableLiveData<ConsumableEvent<RecommendedVendorEntity>>() }
    private val vendorsLiveData by lazy { MutableLiveData<ConsumableEvent<List<RecommendedVendorItemEntity>>>() }

    override val vendors: MutableLiveData<ConsumableEvent<List<RecommendedVendorItemEntity>>>
        get() = vendorsLiveData

    override val card: MutableLiveData<ConsumableEvent<RecommendedVendorEntity>>
        get() = cardLiveData

    override val state: MutableLiveData<ConsumableEvent<UiState>>
        get() = stateLiveData

    /**
     * Refers only to the most recent loadVendors subscription and stays null until the first call.
     */
    private var loadVendorsDisposable: Disposable? = null

    /**
     * Each call cancels the previous call's subscription, so only the latest selection posts its
     * vendors.
     */
    override fun loadVendors(thumbId: String, categoryId: String) {
        // Takes the previous subscription out of the shared container before the reference is
        // overwritten below.
        loadVendorsDisposable?.let { disposables.remove(it) }
        loadVendorsDisposable = getUseCase.getRecommendedVendors(thumbId, categoryId)
            .subscribe(
                {
                    // postValue lets this run on whatever thread the use case emits on, but if two
                    // posts land before the main thread runs, observers see only the last one.
                    vendors.postValue(ConsumableEvent(it.items))
                    stateLiveData.postValue(ConsumableEvent(UiState.Empty))
                },
                {
                    // Errors carry no detail; both Result2 arguments are null.
                    stateLiveData.postValue(
                        ConsumableEvent(
                            UiState.Result2(
                                null,
                                null
                            )
                        )
                    )
                }
            ).addTo(disposables)
    }

    override fun get() {
        getUseCase.fetch()
            .subscribe(
                {
                    // Tracking fires only when the entity has a cardShowTracking value, and it
                    // fires before the card is posted.
                    it.cardShowTracking?.let {
                        trackItem(it)
                    }
                    cardLiveData.postValue(ConsumableEvent(it))
                    stateLiveData.postValue(ConsumableEvent(UiState.Empty))
                },
                {
                    stateLiveData.postValue(
                        ConsumableEvent(
                            UiState.Result2(
                                null,
                                null
                            )
                        )
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Disposing here stops both get and loadVendors callbacks from posting after the view model is
     * cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
