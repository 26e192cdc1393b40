/*
 * Loads a checklist card and updates its items through Rx use cases, and publishes the results as
 * consumable events in LiveData. get fetches the card, tracks its show event when one is present,
 * then posts the card followed by the Empty state, or posts Failure on error. updateItem asks for
 * one task to be completed and posts an item whose completed flag matches the outcome. Every
 * subscription is added to a shared disposable container that onCleared disposes.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.domain.homescreen.checklist.ChecklistCard
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetCheckListUseCase
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateCheckListUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class CheckListCardViewModelImpl(
    val getUseCase: GetCheckListUseCase,
    val updateUseCase: UpdateCheckListUseCase,
    override val trackingUseCase: TrackInWebUseCase
) : ViewModel(), CheckListCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    private val cardLiveData by lazy { MutableLiveData<ConsumableEvent<ChecklistCard>>() }

    private val itemLiveData by lazy { MutableLiveData<ConsumableEvent<CheckListItem>>() }

    // Starts out holding the idle state
    private val stateLiveData by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) }
    }

    override val card: MutableLiveData<ConsumableEvent<ChecklistCard>> get() = cardLiveData

    override val state: MutableLiveData<ConsumableEvent<UiState>> get() = stateLiveData

    override val itemState: MutableLiveData<ConsumableEvent<CheckListItem>> get() = itemLiveData

    override fun get() {
        getUseCase.fetch()
            .subscribe(
                {
                    it.cardShowTracking?.let { trackItem(it) }
                    // postValue hands each value to the main thread, so these callbacks work
                    // whatever thread the use case emits on.
                    card.postValue(ConsumableEvent(it))
                    state.postValue(ConsumableEvent(UiState.Empty))
                },
                { state.postValue(ConsumableEvent(UiState.Failure(null, null))) }
            )
            .addTo(disposables)
    }

    override fun updateItem(item: CheckListItem) {
        updateUseCase.updateTask(item.id)
            .subscribe(
                {
                    // On success, the item emitted by the use case is the one marked and posted,
                    // not the argument that was passed in.
                    it.completed = true
                    itemState.postValue(ConsumableEvent(it))
                },
                {
                    // On failure, the item passed in is set back to not completed and posted, so
                    // observers receive it with completed false.
                    item.completed = false
                    itemState.postValue(ConsumableEvent(item))
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing first stops pending fetches and updates, so their callbacks cannot post to
        // LiveData after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    
}
