/*
 * Loads the guest list card from GuestListUseCase and publishes it through two LiveData streams of
 * one-shot events, card and state. get() subscribes to the fetch. On success it sends tracking if
 * present, then posts the card and then the Empty state; on failure it posts an Error state.
 * Subscriptions are collected in disposables and disposed in onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class GuestListCardViewModelImpl(
    private val useCase: GuestListUseCase,
    override val trackingUseCase: TrackInWebUseCase
) : ViewModel(), GuestListCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    override val card: MutableLiveData<ConsumableEvent<GuestListEntity>> by lazy {
        MutableLiveData<ConsumableEvent<GuestListEntity>>()
    }

    /**
     * Starts at Idle so an observer sees a state before get() is called.
     */
    override val state: MutableLiveData<ConsumableEvent<UiState>> by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply {
            this.value = ConsumableEvent(UiState.Idle)
        }
    }

    /**
     * Each call adds a new subscription; postValue delivers on the main thread whichever thread
     * the callbacks run on.
     */
    override fun get() {
        useCase.fetch().subscribe(
            {
                it.cardShowTracking?.let { trackItem(it) }
                card.postValue(ConsumableEvent(it))
                state.postValue(ConsumableEvent(UiState.Empty))
            },
            {
                state.postValue(ConsumableEvent(UiState.Error(null, null)))
            }
        ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
