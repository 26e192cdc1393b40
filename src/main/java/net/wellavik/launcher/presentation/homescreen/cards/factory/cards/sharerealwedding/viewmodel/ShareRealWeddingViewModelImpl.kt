/*
 * Loads the share-real-wedding card and publishes it through LiveData. get subscribes to the use
 * case's fetch. On success it tracks the card's show event if one is present, posts the entity
 * wrapped in a ConsumableEvent, and then posts UiState.Empty. On error it posts
 * UiState.Result(null, null). state holds Idle before any fetch, and subscriptions collected in
 * disposables are cleared in onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.domain.homescreen.sharewedding.usecase.ShareWeddingUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

class ShareRealWeddingViewModelImpl(
    private val shareRealWeddingUseCase: ShareWeddingUseCase,
    trackInWebUseCase: TrackInWebUseCase
) :
    RxDisposableOwner by DefaultRxDisposableOwner(),
    ShareRealWeddingViewModel,
    ViewModel() {

    // region MANDATORY MAINTENANCE
    override val trackingUseCase: TrackInWebUseCase = trackInWebUseCase
    // endregion

    // region CARD VISIBILITY
    override val card by lazy { MutableLiveData<ConsumableEvent<ShareRealWeddingEntity?>>() }

    /**
     * Each call adds a separate subscription to disposables, and each one posts its own results.
     */
    override fun get() {
        shareRealWeddingUseCase.fetch()
            .subscribe({
                // track tracking event
                it.cardShowTracking?.let { trackItem(it) }

                // LiveData value success
                card.postValue(ConsumableEvent(it))

                state.postValue(ConsumableEvent(UiState.Empty))
            }, {
                // Any fetch error takes this branch, and no card value is posted.
                state.postValue(ConsumableEvent(UiState.Result(null, null)))
            }).addTo(disposables)
    }
    // endregion

    // region CARD STATE
    override val state by lazy {
        // The Idle value is set synchronously on creation, so the first observer sees Idle; later
        // postValue calls replace it from any thread.
        MutableLiveData<ConsumableEvent<UiState>>().apply {
            value = ConsumableEvent(UiState.Idle)
        }
    }
    // endregion

    // region LIFECYCLE
    override fun onCleared() {
        // Disposing the collected subscriptions stops pending fetches from posting after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
    // endregion

    // region BOILERPLATE
    override fun equals(other: Any?): Boolean {
        // Equality and hash use only the two use cases, so two instances sharing them compare
        // equal whatever their card or state.
        if (this === other) return true
        if (other !is ShareRealWeddingViewModelImpl) return false

        if (shareRealWeddingUseCase != other.shareRealWeddingUseCase) return false
        if (trackingUseCase != other.trackingUseCase) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shareRealWeddingUseCase.hashCode()
        // Combines the two hashes with multiplier 31; for example, hashes 1 and 2 give 31 * 1 + 2
        // = 33.
        result = 31 * result + trackingUseCase.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareRealWeddingCardViewModelImpl(shareRealWeddingUseCase=$shareRealWeddingUseCase, " +
                "trackInWebUC=$trackingUseCase)"
    }
    // endregion
}
