/*
 * Loads tools statistics for a home-screen card and publishes them through LiveData. get
 * subscribes to the use case. On success it tracks cardShowTracking if present, posts the entity,
 * then posts UiState.Empty. On error it posts a FatalError with no details. Each subscription goes
 * into disposables, which onCleared disposes.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.usecases.GetToolsStatsUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class ToolsStatsCardViewModelImpl(private val useCase: GetToolsStatsUseCase,
                                       override val trackingUseCase: TrackInWebUseCase) : ViewModel(), ToolsStatsCardState,
        RxDisposableOwner by DefaultRxDisposableOwner() {

    override val card: MutableLiveData<ConsumableEvent<ToolsStatsEntity>> by lazy {
        MutableLiveData<ConsumableEvent<ToolsStatsEntity>>()
    }

    /**
     * The value is lazy, so on first access it sets Idle with value=, which LiveData allows only
     * on the main thread.
     */
    override val state: MutableLiveData<ConsumableEvent<UiState>> by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) }
    }

    /**
     * Each call adds another subscription, and earlier ones stay alive until onCleared.
     */
    override fun get() {
        useCase.getToolsStats()
                .subscribe({
                    it.cardShowTracking?.let { trackItem(it) }
                    // postValue lets this callback run on any thread, and the card is posted
                    // before the state change.
                    card.postValue(ConsumableEvent(it))
                    state.postValue(ConsumableEvent(UiState.Empty))
                }, {
                    state.postValue(ConsumableEvent(UiState.FatalError(null, null)))
                }).addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
