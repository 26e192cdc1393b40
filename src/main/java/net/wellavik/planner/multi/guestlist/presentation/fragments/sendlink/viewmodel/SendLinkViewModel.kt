/*
 * Fetches tracking info from TrackingInfoSource, typed as SendLinkResponse, and passes the first
 * successful payload to TrackInWebUseCase. Errors from the source become a Failure result, so they
 * are dropped quietly instead of reaching subscribe(). The fetch is subscribed on getIoScheduler()
 * and observed on mainThreadScheduler. Each subscription is added to the disposables supplied by
 * the DefaultRxDisposableOwner delegate.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.TrackingInfoSource
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.model.SendLinkResponse

class SendLinkViewModel(
    private val getTrackingInfoForShareScreenUC: TrackingInfoSource,
    private val trackInWebUC: TrackInWebUseCase
) : ViewModel(), SendLinkEvents, RxDisposableOwner by DefaultRxDisposableOwner() {

    // Only the first successful response is sent to tracking
    private var pendingSend = true

    /**
     * Each call starts a new fetch. Only the first Success is tracked, because pendingSend is
     * cleared after it, while later fetches still run.
     */
    override fun loadTrackingInfo() {
        getTrackingInfoForShareScreenUC.getTrackingInfo(SendLinkResponse::class)
            .onErrorResumeNext { throwable ->
                Single.just<Result<SendLinkResponse, ErrorResponse>>(
                    Failure(ErrorResponse.Unexpected(throwable))
                )
            }
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is Success && pendingSend) {
                    // A Failure, or any result after the first Success, skips tracking.
                    trackInWebUC.trackInfo(result.value.trackingInfo)
                    pendingSend = false
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe()
            .addTo(disposables)
    }
}
