/*
 * Loads the shop card through GetShopUseCase and reports the outcome on two LiveData streams of
 * one-shot ConsumableEvents: card carries the ShopEntity and state carries the UiState. A call to
 * get() subscribes to fetch(). On success it first passes any show tracking to trackItem, then
 * posts the entity, then posts Empty. On failure it posts only a Result, and card keeps its old
 * value. Each subscription joins the shared disposables, and onCleared disposes them.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.domain.homescreen.shop.usecase.GetShopUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class ShopCardViewModelImpl(
    private val shopUseCase: GetShopUseCase,
    override val trackingUseCase: TrackInWebUseCase
) :
    ViewModel(), ShopCardState, RxDisposableOwner by DefaultRxDisposableOwner() {

    override val card: MutableLiveData<ConsumableEvent<ShopEntity>> by lazy {
        MutableLiveData<ConsumableEvent<ShopEntity>>()
    }
    /**
     * Starts as Idle, so an observer that attaches before any fetch finishes sees Idle.
     */
    override val state: MutableLiveData<ConsumableEvent<UiState>> by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply {
            value = ConsumableEvent(UiState.Idle)
        }
    }

    override fun get() {
        // Each call adds one more subscription to disposables, and every one of them is kept until
        // onCleared.
        shopUseCase.fetch().subscribe(
            {
                it.cardShowTracking?.let { shopTrackShow ->
                    trackItem(shopTrackShow)
                }
                // postValue lets these callbacks run on a background thread. The card and state
                // streams are separate LiveData, so both posts reach their observers.
                card.postValue(ConsumableEvent(it))
                state.postValue(ConsumableEvent(UiState.Empty))
            },
            {
                state.postValue(ConsumableEvent(UiState.Result(null, null)))
            }
        ).addTo(disposables)
    }

    override fun onCleared() {
        // Disposing before super.onCleared stops pending fetch callbacks from posting to a cleared
        // ViewModel.
        disposables.dispose()
        super.onCleared()
    }
}
