/*
 * Decides when the in-app review prompt appears and shows it over the main view's root container.
 * maybeShowReviews checks counters and timestamps kept in shared preferences. If they allow a
 * prompt, it schedules a Timer that waits two seconds, then builds a ReviewsDialogManager on the
 * UI thread and attaches the analytics listeners to it. updateState supplies the
 * ReviewTimingPolicy, which the threshold checks dereference with !!, so it must be set before
 * they are reached. onAppOpened stores the first-open time once, and onAppClosed counts finished
 * sessions for the minimum-session rule.
 */
package net.wellavik.launcher.presentation.screens.main.reviews

import android.view.View
import android.view.ViewGroup
import java.util.Timer
import java.util.TimerTask
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.reviews.data.utils.ReviewConstants
import net.wellavik.launcher.reviews.data.utils.ReviewTimingPolicy
import net.wellavik.launcher.reviews.presentation.reviewsstep1.ReviewsActionListener
import net.wellavik.launcher.reviews.presentation.reviewsstep2.ReviewsStep2Presenter
import net.wellavik.launcher.reviews.presentation.utils.ReviewsDialogManager
import net.wellavik.launcher.tracking.utils.TrackingHelper

class ReviewsPresenter(
    private val mMainView: MainView,
    private val analyticsUtils: TrackingHelper,
) : ReviewsContract {

    /**
     * The activity context serves both the preference reads and writes and, through the timer
     * task, the runOnUiThread call.
     */
    private val context = mMainView.activityContext
    /**
     * Stays null until the timer task shows the dialog, and until then onBackPressed and both
     * listener setups do nothing.
     */
    private var reviewsDialogHelper: ReviewsDialogManager? = null

    /**
     * Serves only as a marker that the first open was already handled in this presenter. The
     * threshold check rereads the stored preference instead of this field.
     */
    private var firstOpenTimeMillis = 0L

    /**
     * Null until updateState runs. Only whether it is a StandardTimingPolicy decides how the
     * dialog is shown.
     */
    private var reviewsConfig: ReviewTimingPolicy? = null

    override fun onAppOpened() {
        if (firstOpenTimeMillis == 0L) {
            recordFirstOpen()
        }

    }

    override fun maybeShowReviews() {
        val showReviews = shouldShowReviews()
        scheduleReviewDialog(showReviews)
    }

    /**
     * Returns true while a view tagged TAG_BACKGROUND_VIEW is present anywhere under the root
     * container. The timer task and onBackPressed both rely on this check.
     */
    override fun isReviewShown(): Boolean = mMainView.rootContainer.findViewWithTag<View?>(
        TAG_BACKGROUND_VIEW,
    ) != null

    /**
     * For StandardTimingPolicy, minSessions is written into the passed object before it is stored.
     * For UpdateTimingPolicy, minSessions is ignored.
     */
    override fun updateState(
        state: ReviewTimingPolicy,
        minSessions: Int,
    ) {
        when (state) {
            is ReviewTimingPolicy.UpdateTimingPolicy -> reviewsConfig = state
            is ReviewTimingPolicy.StandardTimingPolicy -> {
                state.apply {
                    setMinSessions(minSessions)
                }
                reviewsConfig = state
            }
        }
    }

    /**
     * Each close adds one finished session, which the first-prompt rule compares against
     * getMinSessions.
     */
    override fun onAppClosed() {
        ReviewsDialogManager.recordSessionDone(context)
    }

    /**
     * When step 2 exists it is dismissed; when getReviewsStep2 yields null, the outer view is
     * dismissed instead.
     */
    override fun onBackPressed() {
        if (isReviewShown()) {
            reviewsDialogHelper?.getCurrentView()?.let {
                it.getReviewsStep2()?.dismissView() ?: it.dismissView()
            }
        }
    }

    /**
     * Uses >= on the elapsed time, so with a 1000 ms delay, 1000 ms since first open is already
     * enough.
     */
    private fun isFirstOpenThresholdReached(): Boolean {
        if (PrefsHelper.contains2(context, ReviewConstants.getHasDoneReviewKey())) {
            return false
        }
        val firstOpenTimeMillis = PrefsHelper.getLongOrZero(context, "FIRST_OPEN_APP_TIMESTAMP")
        val millis = System.currentTimeMillis() - firstOpenTimeMillis
        return millis >= reviewsConfig!!.getFirstDelayMillis()
    }

    /**
     * A stored value of 0 means no earlier show, so the repeat rule never fires before a first
     * show. The comparison is strict: with a 1000 ms delay, 1000 ms elapsed gives false and 1001
     * ms gives true.
     */
    private fun isLastShowThresholdReached(): Boolean {
        val lastShowTimeMillis =
            PrefsHelper.getLongOrZero(context, "LAST_REVIEWS_VIEW_SHOW_TIMESTAMP")
        if (lastShowTimeMillis == 0L) {
            return false
        }

        val millis = System.currentTimeMillis() - lastShowTimeMillis
        return millis > reviewsConfig!!.getRepeatDelayMillis()
    }

    /**
     * A forced flag returns true before any stored state is read, and in that case reviewsConfig
     * is never touched. Otherwise an existing done key blocks the prompt for good.
     */
    private fun shouldShowReviews(): Boolean {
        if (FeatureFlags.isReviewForced()) {
            return true
        }
        if (PrefsHelper.contains2(context, ReviewConstants.getHasDoneReviewKey())) {
            return false
        }

        // Launch state: 0 first prompt, 1 and 2 repeated prompts, 3 no further prompts
        when (ReviewsDialogManager.getReviewsOpenedCount(context)) {
            // The first prompt needs both the first-open delay and enough finished sessions. For
            // example, a minimum of 3 with 2 sessions done returns false, even after the delay has
            // passed.
            0 -> {
                if (isFirstOpenThresholdReached()) {
                    val sessionCount = ReviewsDialogManager.getSessionsDone(context)
                    return sessionCount >= reviewsConfig!!.getMinSessions()
                }
            }

            1, 2 -> {
                if (isLastShowThresholdReached()) {
                    return true
                }
            }

            // When the count reaches 3, the done key is written, so later calls stop at the early
            // done-key check. Counts outside 0 to 3 fall through to false.
            3 -> {
                PrefsHelper.putString(context, ReviewConstants.getHasDoneReviewKey(), "X")
                return false
            }
        }
        return false
    }

    private fun hasStoredValue(key: String): Boolean = PrefsHelper.contains2(context, key)

    /**
     * The timestamp is written only when no stored value exists yet, so reinstalling the presenter
     * on later launches keeps the original first-open time.
     */
    private fun recordFirstOpen() {
        if (!hasStoredValue("FIRST_OPEN_APP_TIMESTAMP")) {
            firstOpenTimeMillis = System.currentTimeMillis()
            PrefsHelper.putLong(context, "FIRST_OPEN_APP_TIMESTAMP", firstOpenTimeMillis)
        } else {
            firstOpenTimeMillis = PrefsHelper.getLongOrZero(context, "FIRST_OPEN_APP_TIMESTAMP")
        }
    }

    /**
     * This is attached from onFeedbackClicked, so the listener targets whatever step-2 view exists
     * at that moment. If there is none, nothing is attached.
     */
    private fun setupFeedbackListener() {
        reviewsDialogHelper?.getCurrentView()?.getReviewsStep2()
            ?.setFeedbackActionListener(
                object : ReviewsStep2Presenter.ReviewStep2Listener {
                    override fun onDismissed() {
                        analyticsUtils.trackEvent(
                            context,
                            "review",
                            "review_event",
                            "Dismisses Feedback Prompt",
                        )
                    }

                    override fun onSubmitted() {
                        analyticsUtils.trackEvent(
                            context,
                            "review",
                            "review_event",
                            "Submits Feedback",
                        )
                    }
                },
            )
    }

    /**
     * Must run after reviewsDialogHelper is assigned and shown, because it reads getCurrentView
     * from it.
     */
    private fun setupReviewsListener() {
        reviewsDialogHelper?.getCurrentView()?.setReviewsActionListener(object : ReviewsActionListener {
            override fun onFeedbackClicked() {
                analyticsUtils.trackEvent(
                    context,
                    "review",
                    "review_event",
                    "Taps No - Review Prompt",
                )
                analyticsUtils.trackEvent(
                    context,
                    "review",
                    "review_page",
                    "Feedback Prompt",
                )
                setupFeedbackListener()
            }

            override fun onCloseClicked() {
                analyticsUtils.trackEvent(
                    context,
                    "review",
                    "review_event",
                    "Dismisses Feedback Prompt",
                )
            }

            override fun onStoreClicked() {
                analyticsUtils.trackEvent(
                    context,
                    "review",
                    "review_event",
                    "Taps Yes - Review Prompt",
                )
                analyticsUtils.trackEvent(
                    context,
                    "review",
                    "review_page",
                    "Native Review Dialog",
                )
            }
        })
    }

    /**
     * The try block only covers scheduling the timer. Errors inside the task run later on the
     * timer's thread and are not caught here.
     */
    private fun scheduleReviewDialog(isShowReview: Boolean) {
        if (!isShowReview) return
        try {
            mMainView.rootContainer.let {
                Timer().schedule(
                    ShowReviewTask(
                        group = it,
                        presenter = this@ReviewsPresenter,
                    ),
                    2_000L,
                )
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("ReviewsDialog").e(e, "Error Opening Review Dialog")
        }
    }

    /**
     * Runs on the Timer's background thread and switches to the UI thread before touching views.
     */
    private class ShowReviewTask(
        private val group: ViewGroup,
        private val presenter: ReviewsPresenter,
    ) : TimerTask() {
        override fun run() {
            presenter.mMainView.activityContext.runOnUiThread {
                // Checked again after the two-second delay, so overlapping schedules do not add a
                // second prompt.
                if (!presenter.isReviewShown()) {
                    presenter.reviewsDialogHelper = ReviewsDialogManager(
                        presenter.context,
                        group,
                        presenter.analyticsUtils,
                    ).apply {
                        // Shown as the launch prompt only for StandardTimingPolicy, not for
                        // UpdateTimingPolicy.
                        show(presenter.reviewsConfig is ReviewTimingPolicy.StandardTimingPolicy)
                    }
                    // Called only after show, so the listener attaches to the view that was just
                    // created.
                    presenter.setupReviewsListener()
                    presenter.analyticsUtils.runJavascript(
                        "ga_trackEventAll('Reviews', 'a-show', 'd-mobile_app+s-app_review+o-feedback+native', 0, 1);",
                    )
                    presenter.analyticsUtils.trackEvent(
                        presenter.context,
                        "review",
                        "review_page",
                        "Review Prompt",
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG_BACKGROUND_VIEW = "TAG_BACKGROUND_VIEW"
    }
}
