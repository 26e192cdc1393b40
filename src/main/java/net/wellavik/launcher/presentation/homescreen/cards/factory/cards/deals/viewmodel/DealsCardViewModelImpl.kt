/*
 * Backs the deals card. get fetches deals through the multi-deal use case, tracks the card show
 * and publishes the entity and then a Success state. It then reports each deal through the
 * optional single-deal use case. logImpression marks one deal through updateDeals and echoes its
 * id on impressionLiveData. Subscriptions added to disposables are released in onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.deals.usecase.MultiDealUpdateUseCase
import net.wellavik.domain.homescreen.deals.usecase.SingleDealUpdateUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import timber.log.Timber

data class DealsCardViewModelImpl(
    private val useCase: MultiDealUpdateUseCase,
    private val logDealImpression: SingleDealUpdateUseCase?,
    private val trackInWebUC: TrackInWebUseCase,
) : ViewModel(), DealsCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {
    private val cardLiveData: MutableLiveData<ConsumableEvent<DealsEntity>> by lazy {
        MutableLiveData()
    }

    private val stateLiveData: MutableLiveData<ConsumableEvent<UiState>> by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply {
            // The card starts as Idle, so the factory loads it once it is visible.
            value = ConsumableEvent(UiState.Idle)
        }
    }

    override val impressionLiveData: MutableLiveData<ConsumableEvent<Int>> by lazy {
        MutableLiveData()
    }

    override val trackingUseCase: TrackInWebUseCase
        get() = trackInWebUC

    override val card: MutableLiveData<ConsumableEvent<DealsEntity>>
        get() = cardLiveData

    override val state: MutableLiveData<ConsumableEvent<UiState>>
        get() = stateLiveData

    override fun logImpression(dealId: Int) {
        // The error handler is empty, so a failed update is dropped silently. impressionLiveData
        // only receives ids whose update succeeded.
        useCase.updateDeals(dealId)
            .subscribe({
                impressionLiveData.postValue(ConsumableEvent(dealId))
            }, {})
            .addTo(disposables)
    }

    override fun get() {
        useCase.fetch()
            .subscribe(
                { deals ->
                    deals.cardShowTracking?.also {
                        trackItem(it)
                    }
                    cardLiveData.postValue(
                        ConsumableEvent(deals),
                    )
                    state.postValue(
                        ConsumableEvent(UiState.Success),
                    )
                    deals.items.forEach {
                        // This runs only when a SingleDealUpdateUseCase was supplied. Each deal id
                        // gets its own update, and that update's errors are only logged at debug
                        // level.
                        logDealImpression?.updateDeal(it.id)
                            ?.subscribe({
                            }, {
                                Timber.d(it)
                            })
                    }
                },
                { state.postValue(ConsumableEvent(UiState.Result2(null, null))) },
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing here stops pending fetch and logImpression callbacks from posting to LiveData
        // after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
