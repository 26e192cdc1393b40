/*
 * Loads one vendor team entity through the use case and publishes it, with a UI state, as one-shot
 * events on LiveData. On success, get records the card-show tracking if there is one, posts the
 * entity, then moves the state to Empty. On error it posts a Failure. Subscriptions go into the
 * shared disposables, which are released when the view model is cleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

class MyVendorViewModel(private val useCase: VendorTeamUseCase,
                        private val trackInWebUC: TrackInWebUseCase
) : ViewModel(), MyVendorCardState, RxDisposableOwner by DefaultRxDisposableOwner() {

    override val card by lazy { MutableLiveData<ConsumableEvent<VendorTeamEntity>>() }
    /**
     * The state starts as Idle, so observers see a value before the first fetch finishes.
     */
    override val state by lazy { MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) } }

    override val trackingUseCase: TrackInWebUseCase
        get() = trackInWebUC

    override fun get() {
        // Each call adds a new subscription. Threading is whatever fetch provides, and postValue
        // accepts updates from any thread.
        useCase.fetch().subscribe({
            item ->
            item.cardShowTracking?.let {
                trackItem(it)
            }
            card.postValue(ConsumableEvent(item))
            state.postValue(ConsumableEvent(UiState.Empty))
        }, {
            // The error itself is dropped, so the Failure state carries no cause or message.
            state.postValue(ConsumableEvent(UiState.Failure(null, null)))
        }).addTo(disposables)
    }

    override fun onCleared() {
        // Disposing here stops pending fetch callbacks from posting to LiveData after the view
        // model is cleared.
        disposables.dispose()
        super.onCleared()
    }


    /**
     * Two instances are equal when they hold equal injected use cases. The LiveData contents are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyVendorViewModel) return false

        if (useCase != other.useCase) return false
        if (trackingUseCase != other.trackingUseCase) return false

        return true
    }

    override fun hashCode(): Int {
        var result = useCase.hashCode()
        result = 31 * result + trackingUseCase.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyVendorCardViewModelImpl(useCase=$useCase, trackInWebUC=$trackingUseCase)"
    }


}
