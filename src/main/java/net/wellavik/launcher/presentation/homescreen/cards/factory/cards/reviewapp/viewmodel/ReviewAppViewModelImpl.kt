/*
 * Loads the review-app card and publishes it, with a UI state, through LiveData. The get method
 * subscribes to the use case's fetch. On success it tracks the show event if present, posts the
 * entity and moves the state to Empty. On failure it posts a Result state with null values. The
 * public card and state return private lazy instances. Subscriptions are disposed in onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.reviewapp.usecase.ReviewAppUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

class ReviewAppViewModelImpl(
    private val useCase: ReviewAppUseCase,
    override val trackingUseCase: TrackInWebUseCase
) : ReviewAppViewModel,
    RxDisposableOwner by DefaultRxDisposableOwner(),
    ViewModel() {

    private val cardLiveData by lazy { MutableLiveData<ConsumableEvent<ReviewAppEntity>>() }
    private val stateLiveData by lazy { MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) } }

    /**
     * Each getter returns the same lazily created instance, so all observers share one LiveData.
     */
    override val card: MutableLiveData<ConsumableEvent<ReviewAppEntity>> get() = cardLiveData
    override val state: MutableLiveData<ConsumableEvent<UiState>> get() = stateLiveData

    /**
     * Repeated calls add new subscriptions. On failure card is not posted and keeps any earlier
     * value.
     */
    override fun get() {
        useCase
            .fetch()
            .subscribe(
                { entity ->
                    entity.showTracking?.let { trackItem(it) }
                    card.postValue(ConsumableEvent(entity))
                    state.postValue(ConsumableEvent(UiState.Empty))
                },
                { stateLiveData.postValue(ConsumableEvent(UiState.Result(null, null))) }
            )
            .addTo(disposables)
    }

    /**
     * Disposal comes first so that no callback posts after clearing.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
