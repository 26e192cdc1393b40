/*
 * Loads the guests card through GuestsUseCase and publishes the result as one-shot events on two
 * LiveData streams, the card and a UI state. A successful load records the card's show-tracking
 * first, then posts the card, then posts Idle. Any error posts only an error state. Each
 * subscription is kept in the shared disposables, which onCleared disposes when the ViewModel is
 * cleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.guest.usecase.GuestsUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

class GuestsAppCardViewModel(
    private val useCase: GuestsUseCase,
    private val trackInWebUseCase: TrackInWebUseCase
) : ViewModel(),
    GuestsAppCardState,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    override val card: MutableLiveData<ConsumableEvent<GuestsAppEntity>> by lazy {
        MutableLiveData<ConsumableEvent<GuestsAppEntity>>()
    }
    /**
     * Starts as Loading, so an observer that attaches before loadCard finishes sees a loading
     * state first.
     */
    override val state: MutableLiveData<ConsumableEvent<UiState>> by lazy {
        MutableLiveData<ConsumableEvent<UiState>>().apply {
            value = ConsumableEvent(UiState.Loading)
        }
    }

    override val trackingUseCase: TrackInWebUseCase
        get() = trackInWebUseCase

    /**
     * The flag is passed unchanged to fetchGuests. Results arrive through postValue, so they can
     * come from any thread. Observers then get them on the main thread, in the order they were
     * posted.
     */
    override fun loadCard(refresh: Boolean) {
        useCase.fetchGuests(refresh)
            .subscribe(
                {
                    it.cardShowTracking?.let { trackingInfo -> trackItem(trackingInfo) }
                    card.postValue(ConsumableEvent(it))
                    state.postValue(ConsumableEvent(UiState.Idle))
                },
                {
                    // Both arguments are null, so only the kind of error is shown, with no text
                    // from the failure.
                    state.postValue(ConsumableEvent(UiState.ErrorMarkdown(null, null)))
                }
            ).addTo(disposables)
    }

    /**
     * Disposing first stops any pending fetch from posting into LiveData once the ViewModel is
     * gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Two instances are equal when they share the same use case and tracking use case; their
     * LiveData contents are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuestsAppCardViewModel) return false

        val compareTo = other
        return this.useCase == compareTo.useCase &&
            this.trackingUseCase == compareTo.trackingUseCase
    }

    /**
     * Uses the same two fields as equals, combined with the usual factor 31: hashes 2 and 5 give
     * 2*31+5 = 67.
     */
    override fun hashCode(): Int {
        var result = useCase.hashCode()
        result = result * 31 + trackingUseCase.hashCode()
        return result
    }

    override fun toString(): String {
        return "GuestsAppCardViewModelImpl(" +
            "useCase=$useCase, " +
            "trackInWebUC=$trackingUseCase)"
    }
}
