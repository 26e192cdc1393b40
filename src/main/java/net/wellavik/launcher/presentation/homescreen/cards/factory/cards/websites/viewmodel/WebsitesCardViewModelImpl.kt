/*
 * Loads the websites card through WebsitesUseCase and publishes the result to LiveData that the
 * view observes. get() subscribes to useCase.fetch(). On success it passes cardShowTracking, when
 * non-null, to trackItem, then posts the entity to card and Success to state. On failure it posts
 * only an Error state. Each call adds its subscription to disposables, and onCleared disposes
 * them, so results that arrive after clearing are dropped.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.domain.homescreen.websites.usecases.WebsitesUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class WebsitesCardViewModelImpl(
    val useCase: WebsitesUseCase,
    override val trackingUseCase: TrackInWebUseCase
) : WebsitesCardViewModel, ViewModel(), RxDisposableOwner by DefaultRxDisposableOwner() {

    private val cardLiveData: MutableLiveData<ConsumableEvent<WebsitesEntity>> by lazy {
        MutableLiveData()
    }
    override val card: MutableLiveData<ConsumableEvent<WebsitesEntity>>
        get() = cardLiveData

    /**
     * Starts as Idle, so an observer that attaches before get() finishes sees Idle rather than
     * nothing.
     */
    private val stateLiveData: MutableLiveData<ConsumableEvent<UiState>> by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply {
            value = ConsumableEvent(UiState.Idle)
        }
    }
    override val state: MutableLiveData<ConsumableEvent<UiState>>
        get() = stateLiveData

    private val loadingLiveData: MutableLiveData<ConsumableEvent<Boolean>> by lazy {
        MutableLiveData()
    }

    override val loadingState: MutableLiveData<ConsumableEvent<Boolean>>
    get() = loadingLiveData


    override fun get() {
        useCase.fetch()
            .subscribe({ resources ->
                resources.cardShowTracking?.let { trackItem(it) }
                // postValue is used rather than setting value, so the subscriber may run off the
                // main thread; LiveData delivers the value on the main thread.
                card.postValue(ConsumableEvent(resources))
                state.postValue(ConsumableEvent(UiState.Success))
            }, {
                // On failure card is not posted, so observers keep any card from an earlier
                // success.
                state.postValue(ConsumableEvent(UiState.Error(null, null)))
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
