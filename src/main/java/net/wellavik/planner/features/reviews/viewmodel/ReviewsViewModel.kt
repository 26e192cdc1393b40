/*
 * Backs the review screen by forwarding user actions to injected review use cases and publishing
 * the result of a review submission as view state. Every action except sendReview calls one use
 * case and returns without touching state. sendReview is the only path that reports back: it
 * subscribes to the SendReview Single on the IO scheduler, turns its Result into a ViewState, and
 * sets that on state from the main thread. Its Rx subscription is kept in the disposables supplied
 * by the RxDisposableOwner delegate.
 */
package net.wellavik.planner.features.reviews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.Date
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayer
import net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion.HasUserInteractedWithReviewsOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessions
import net.wellavik.core.core_domain_review.usecases.isnewappinstall.IsNewAppInstall
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdate
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate.ResetInstallOrUpdateDate
import net.wellavik.core.core_domain_review.usecases.resetnumappsessions.ResetNumAppSessions
import net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata.ResetReviewsLogicData
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReview
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewError
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDate
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersion
import net.wellavik.core.core_domain_review.usecases.setdontreview.SetDontReview
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSent
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDate
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDone
import net.wellavik.core.core_domain_review.usecases.wasdontreviewselected.WasDontReviewSelected
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.reviews.model.ReviewError
import net.wellavik.planner.features.reviews.model.ReviewOutcome

/**
 * Use cases arrive through the constructor. RxDisposableOwner is implemented by delegation to
 * DefaultRxDisposableOwner, which is where getIoScheduler, mainThreadScheduler and disposables
 * used in sendReview come from.
 */
class ReviewsViewModel(
    private val sendReviewUC: SendReview,
    private val hasToOpenReviewLayerUC: HasToOpenReviewLayer,
    private val setDontReviewUC: SetDontReview,
    private val wasDontReviewSelectedUC: WasDontReviewSelected,
    private val setInternalReviewSentUC: SetInternalReviewSent,
    private val isNewAppInstallUC: IsNewAppInstall,
    private val isNewAppUpdateUC: IsNewAppUpdate,
    private val resetReviewsLogicDataUC: ResetReviewsLogicData,
    private val setAppInstalledOrUpdatedDateUC: SetAppInstalledOrUpdatedDate,
    private val setAppVersionUC: SetAppVersion,
    private val increaseNumAppSessionsUC: IncreaseNumAppSessions,
    private val setRemindMeLaterDateUC: SetRemindMeLaterDate,
    private val setReviewDoneUC: SetReviewDone,
    private val avoidShowOnCurrentVersionUC: AvoidShowOnCurrentVersion,
    private val markUserHasInteractedWithReviewsOnCurrentVersionUC: MarkUserHasInteractedWithReviewsOnCurrentVersion,
    private val hasUserInteractedWithReviewsOnCurrentVersionUC: HasUserInteractedWithReviewsOnCurrentVersion,
    private val resetInstallOrUpdateDateUC: ResetInstallOrUpdateDate,
    private val resetNumAppSessionsUC: ResetNumAppSessions
): ViewModel(), RxDisposableOwner by DefaultRxDisposableOwner(), ReviewsContract {

    /**
     * Created on first access and starts as ViewState.Waiting. In this class it is written only
     * when a sendReview subscription emits, so until then observers see Waiting.
     */
    override val state by lazy {
        MutableLiveData<ViewState<*>>(ViewState.Waiting())
    }

    override fun onRetry() {
        //If retry is needed
    }

    override fun setReviewDone() {
        setReviewDoneUC.invoke()
    }

    override fun setInternalReviewSent() {
        setInternalReviewSentUC.invoke()
    }

    /**
     * Passes the current time as epoch milliseconds, taken from Date().time at the moment of the
     * call.
     */
    override fun remindMeLater() {
        setRemindMeLaterDateUC.setDate(Date().time)
    }

    override fun markUserInteracted() {
        markUserHasInteractedWithReviewsOnCurrentVersionUC.invoke()
    }

    override fun avoidShowOnCurrentVersion() {
        avoidShowOnCurrentVersionUC.invoke()
    }

    override fun increaseNumAppSessions() {
        increaseNumAppSessionsUC.invoke()
    }

    /**
     * A successful Result becomes ViewState.Content(ReviewOutcome.ReviewSent), and Failure(e)
     * becomes ViewState.Error(mapError(e)). For example, Failure(SendReviewError.NotSent) ends up
     * as ViewState.Error(ReviewError.ReviewNotSent).
     */
    override fun sendReview(input: SendReviewInput) {
        // onErrorResumeNext turns an exception thrown by the use case into
        // Failure(ErrorResponse.Unexpected), so it reaches the subscriber as a value rather than
        // an error. subscribeOn takes effect wherever it sits in the chain, so the send itself
        // starts on the IO scheduler.
        sendReviewUC.send(input)
            // Errors thrown by the stream become an unexpected failure result
            .onErrorResumeNext { throwable ->
                Single.just<Result<Boolean, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(this.mapError(result.error))
                    is Success -> ViewState.Content(ReviewOutcome.ReviewSent)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                // This runs after observeOn(mainThreadScheduler), so LiveData's value is set on
                // the main thread as setValue requires. The subscription is added to disposables,
                // so clearing them stops a send that is still in flight.
                this.state.value = it
            }
            .addTo(disposables)
    }

    /**
     * Only SendReviewError.NotSent is translated into the feature's ReviewNotSent, with the
     * original error kept as its cause. Any other error, including ErrorResponse.Unexpected from a
     * thrown exception, passes through unchanged.
     */
    private fun mapError(error: ErrorResponse): ErrorResponse = if (error is SendReviewError.NotSent) {
        ReviewError.ReviewNotSent(error)
    } else {
        error
    }
}
