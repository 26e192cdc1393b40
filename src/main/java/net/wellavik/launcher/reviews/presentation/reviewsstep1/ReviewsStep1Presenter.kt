/*
 * Handles the three buttons of the first review step. Each button logs a tracking event through
 * JavaScript, then either moves the view to step 2 or dismisses it, and tells an optional
 * listener. The store path also writes a review-done preference and starts the Play in-app review
 * flow on the view's Activity. Any failure along that path falls back to finishHostActivity, which
 * passes the view context to openPlayStore. Use cases are injected through Koin on first use.
 */
package net.wellavik.launcher.reviews.presentation.reviewsstep1

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate.ResetInstallOrUpdateDate
import net.wellavik.core.core_domain_review.usecases.resetnumappsessions.ResetNumAppSessions
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDate
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDone
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.reviews.data.utils.ReviewConstants
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.extensions.openPlayStore

import org.koin.core.KoinComponent
import org.koin.core.inject

import timber.log.Timber

class ReviewsStep1Presenter(
    private val mView: ReviewsStep1Contract,
    private val analyticsUtils: TrackingHelper
) : KoinComponent {

    /**
     * Every callback uses a safe call on this field, so with no listener set the buttons still
     * track and update the view.
     */
    private var actionListener: ReviewsActionListener? = null

    private val setReviewDoneUseCase: SetReviewDone by inject()

    private val avoidShowOnCurrentVersionUseCase: AvoidShowOnCurrentVersion by inject()

    private val resetInstallOrUpdateDateUseCase: ResetInstallOrUpdateDate by inject()

    private val setRemindMeLaterDateUseCase: SetRemindMeLaterDate by inject()

    private val resetNumAppSessionsUseCase: ResetNumAppSessions by inject()

    private val markUserHasInteractedUseCase: MarkUserHasInteractedWithReviewsOnCurrentVersion by inject()

    /**
     * Keeps the view open and moves it to step 2 before telling the listener.
     */
    fun onFeedbackClicked() {
        analyticsUtils.runJavascript("ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback+dt-internal_review+native', 0, 1);")
        mView.animateToStep2()
        actionListener?.onFeedbackClicked()
    }

    fun onStoreClicked() {
        analyticsUtils.runJavascript("ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback+dt-store+native', 0, 1);")
        // Stores the review-done marker before the review request, so it is recorded even if the
        // flow later fails.
        PrefsHelper.putString(mView.getViewContext(), ReviewConstants.getHasDoneReviewKey(), "X")
        // The request only reads the context here and then completes asynchronously, so its
        // callbacks can run after the dismiss below.
        requestInAppReview()
        mView.dismissView()
        actionListener?.onStoreClicked()
    }

    fun onCloseClicked() {
        analyticsUtils.runJavascript("ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback+i-close+native', 0, 1);")
        // Unlike the store path, the listener is told before the view is dismissed.
        actionListener?.onCloseClicked()
        mView.dismissView()
    }

    fun finishHostActivity() {
        mView.getViewContext()?.let(::openPlayStore)
    }

    /**
     * Returns silently on a null context; otherwise asks Play for a ReviewInfo and hands the
     * result to ReviewRequestCallback.
     */
    fun requestInAppReview() {
        val context = mView.getViewContext() ?: return
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(ReviewRequestCallback(context, manager, this))
        request.addOnFailureListener { throwable ->
            Timber.e(throwable)
            finishHostActivity()
        }
    }

    fun setActionListener(listener: ReviewsActionListener?) {
        actionListener = listener
    }

    private class ReviewRequestCallback(
        private val context: Context,
        private val manager: ReviewManager,
        private val presenter: ReviewsStep1Presenter
    ) : OnCompleteListener<ReviewInfo> {
        override fun onComplete(task: Task<ReviewInfo>) {
            if (task.isSuccessful) {
                val reviewInfo = task.result
                // The launch needs an Activity; a context of any other kind goes straight to the
                // fallback.
                val activity = context as? Activity
                if (activity != null) {
                    val launchFlow = manager.launchReviewFlow(activity, reviewInfo)
                    launchFlow.addOnFailureListener { throwable ->
                        Timber.e(throwable)
                        presenter.finishHostActivity()
                    }
                    // Once a launch starts, only a launch failure triggers the fallback; a
                    // successful launch does nothing more here.
                    return
                } else {
                    presenter.finishHostActivity()
                }
            } else {
                Timber.e(task.exception)
                presenter.finishHostActivity()
            }
        }
    }
}
