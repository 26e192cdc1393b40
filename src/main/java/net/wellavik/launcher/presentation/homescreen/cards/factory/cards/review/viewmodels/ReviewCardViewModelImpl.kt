/*
 * Loads the review card and publishes it, with a UI state, through LiveData. The get method
 * subscribes to the use case's fetch. On success it tracks the card's show event if there is one,
 * posts the entity as a consumable event and moves the state to Empty. On error it posts a Result
 * state with both values null and posts no card. Subscriptions are added to disposables and
 * disposed when the view model is cleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.review.usecases.ReviewUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class ReviewCardViewModelImpl(
    private val reviewUseCase: ReviewUseCase,
    override val trackingUseCase: TrackInWebUseCase
) : ViewModel(), ReviewCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    override val card: MutableLiveData<ConsumableEvent<ReviewEntity>> by lazy {
        MutableLiveData<ConsumableEvent<ReviewEntity>>()
    }

    /**
     * The state starts as Idle, so an observer sees Idle until the first fetch completes.
     */
    override val state: MutableLiveData<ConsumableEvent<UiState>> by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) }
    }

    /**
     * Each call starts a new subscription, and earlier ones stay in disposables until onCleared.
     * Two calls can therefore post two cards.
     */
    override fun get() {
        reviewUseCase
            .fetch()
            .subscribe(
                { response ->
                    response.cardShowTracking?.let { trackItem(it) }
                    // postValue is used because the subscription sets no scheduler here. If
                    // several posts arrive before dispatch, LiveData delivers only the latest.
                    card.postValue(ConsumableEvent(response))
                    state.postValue(ConsumableEvent(UiState.Empty))
                },
                { state.postValue(ConsumableEvent(UiState.Result(null, null)))}
            ).addTo(disposables)
    }

    /**
     * Disposing before super stops pending fetches from posting into LiveData after the view model
     * is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
