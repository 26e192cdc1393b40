/*
 * Loads one contest through a use case and publishes it, wrapped as a consumable event, through
 * card and state live data. Each call to get adds its subscription to the shared disposables,
 * which are all disposed when the view model is cleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.domain.homescreen.contest.usecase.GetContestUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class RewardCardViewModelImpl constructor
(
	private val contestUseCase: GetContestUseCase,
	override val trackingUseCase: TrackInWebUseCase
)
	: ViewModel(), RewardCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

	private val cardLiveData: MutableLiveData<ConsumableEvent<ContestEntity>> by lazy { MutableLiveData<ConsumableEvent<ContestEntity>>() }
	// State starts as Idle, so observers see a value before get is ever called.
	private val stateLiveData: MutableLiveData<ConsumableEvent<UiState>> by lazy { MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) } }

	override fun get() {
		contestUseCase.fetch()
			.subscribe({ card ->
				card.cardShowTracking?.let { trackItem(it) }
				this@RewardCardViewModelImpl.card.postValue(
					ConsumableEvent(card)
				)
				this@RewardCardViewModelImpl.state.postValue(ConsumableEvent(UiState.Empty))
			}, {
				// On error no card is posted; state becomes a Result with both arguments null.
				this@RewardCardViewModelImpl.state.postValue(
				ConsumableEvent(UiState.Result(null, null))
				)
			}).addTo(disposables)
	}

	override val card: MutableLiveData<ConsumableEvent<ContestEntity>> get() = cardLiveData

	override val state: MutableLiveData<ConsumableEvent<UiState>> get() = stateLiveData

	override fun onCleared() {
		disposables.dispose()
		super.onCleared()
	}

}
