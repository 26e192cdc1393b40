/*
 * Loads the registry card when get() is called and exposes it through LiveData as one-shot
 * ConsumableEvents. A successful result is tracked when it carries show tracking, then published
 * to card, followed by state. A failure only updates state. The Rx subscription is held in the
 * delegated disposables and released in onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.trackItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.domain.homescreen.registry.usecases.RegistryUseCase
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

data class RegistryCardViewModelImpl(
    private val registryUseCase: RegistryUseCase,
    override val trackingUseCase: TrackInWebUseCase
) : ViewModel(), RegistryCardViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    override val card: MutableLiveData<ConsumableEvent<RegistryEntity>> by lazy { MutableLiveData<ConsumableEvent<RegistryEntity>>() }

    /**
     * Created lazily with Idle, so an observer sees Idle until get() posts a result.
     */
    override val state: MutableLiveData<ConsumableEvent<UiState>> by lazy { MutableLiveData<ConsumableEvent<UiState>>().apply { value = ConsumableEvent(
        UiState.Idle) } }

    override fun get() {
        // Each call adds another subscription. postValue is used because the callbacks run on
        // whatever thread fetch() emits on, and LiveData delivers the value on the main thread.
        registryUseCase.fetch()
            .subscribe({ registry ->
                registry.cardShowTracking?.let {
                    trackItem(it)
                }
                card.postValue(ConsumableEvent(registry))
                state.postValue(ConsumableEvent(UiState.Empty))
            }, {
                // On failure card keeps its previous value; only state reports Error, with both
                // arguments null.
                state.postValue(ConsumableEvent(UiState.Error(null, null)))
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing first stops a pending fetch from posting into a ViewModel that has already
        // been cleared.
        disposables.dispose()
        super.onCleared()
    }

}
