package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel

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

internal data class CheckListCardViewModelImpl(
    val getUseCase: GetCheckListUseCase,
    val updateUseCase: UpdateCheckListUseCase,
    val trackInWebUC: TrackInWebUseCase
) : ViewModel(), CheckListCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    private val cardLiveData by lazy { MutableLiveData<ConsumableEvent<ChecklistCard>>() }

    private val itemLiveData by lazy { MutableLiveData<ConsumableEvent<CheckListItem>>() }

    // Starts out holding the idle state
    private val stateLiveData by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(UiState.Idle) }
    }

    override fun getCard(): MutableLiveData<ConsumableEvent<ChecklistCard>> = cardLiveData

    override fun getState(): MutableLiveData<ConsumableEvent<UiState>> = stateLiveData

    override fun getItemState(): MutableLiveData<ConsumableEvent<CheckListItem>> = itemLiveData

    override fun get() {
        getUseCase.fetch()
            .subscribe(
                {
                    // Tracking fires once per successful fetch, before the card is posted; a null
                    // track skips it.
                    it.track?.track()
                    getCard().postValue(ConsumableEvent(it))
                    // Empty is posted after the card arrives, not before, so observers see the
                    // card before the state change.
                    getState().postValue(ConsumableEvent(UiState.Empty))
                },
                { getState().postValue(ConsumableEvent(UiState.Failure(null, null))) }
            )
            .addTo(compositeDisposable)
    }

    override fun updateItem(item: CheckListItem) {
        updateUseCase.updateTask(item.id)
            .subscribe(
                {
                    // On success the returned item is forced to completed, whatever the use case
                    // reported.
                    it.completed = true
                    getItemState().postValue(ConsumableEvent(it))
                },
                {
                    // On failure the caller's own item is flipped back to not completed and
                    // re-posted, so the view can undo its optimistic check.
                    item.completed = false
                    getItemState().postValue(ConsumableEvent(item))
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        // Subscriptions are disposed before the base class clears, so no callback posts after the
        // view model is gone.
        compositeDisposable.e()
        super.onCleared()
    }

    override fun getTrackingUseCase(): TrackInWebUseCase = trackInWebUC

}
