/*
 * Fetches the dresses card through the use case and publishes the entity and a UI state as
 * one-shot events in LiveData, reporting tracking first when the entity carries it. Each get call
 * adds a new subscription to disposables, which onCleared disposes before the ViewModel is torn
 * down.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

class DressesCardViewModelImpl(
        private val useCase: DressesUseCase,
        private val trackInWebUC: TrackInWebUseCase) :
    ViewModel(),
    DressesCardViewModel,
    RxDisposableOwner by DefaultRxDisposableOwner()
{
    //CardTracker
    override val trackingUseCase: TrackInWebUseCase
        get() = trackInWebUC

    override val card: MutableLiveData<ConsumableEvent<DressesEntity>> by lazy { MutableLiveData<ConsumableEvent<DressesEntity>>() }

    /**
     * Starts at Idle; a successful fetch sets Empty, and a failed one sets Error with both
     * arguments null.
     */
    override val state: MutableLiveData<ConsumableEvent<UiState>> by lazy { MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) } }

    //CardProvider
    override fun get() {
        // postValue lets the callbacks run on any thread, and LiveData hands the values to
        // observers on the main thread.
        useCase.fetch()
            .subscribe({ cardModel ->
                cardModel.cardShowTracking?.let { trackItem(it) }
                card.postValue(ConsumableEvent(cardModel))
                state.postValue(ConsumableEvent(UiState.Empty))
            }, {
                state.postValue(ConsumableEvent(UiState.Error(null, null)))
            }).addTo(disposables)
    }

    public override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Only the two injected use cases count, not the LiveData contents.
     */
    override fun equals(other: Any?): Boolean {
        return (this === other || (other is DressesCardViewModelImpl
            && useCase == other.useCase
            && trackingUseCase == other.trackingUseCase
        ))
    }

    override fun hashCode(): Int {
        // Example: hashes 2 and 5 give 31 * 2 + 5 = 67.
        var result = 31 * useCase.hashCode()
        result += trackingUseCase.hashCode()
        return result
    }

    override fun toString(): String {
        return "DressesCardViewModelImpl(useCase=$useCase, trackInWebUC=$trackingUseCase)"
    }
}
