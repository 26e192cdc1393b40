/*
 * Shows a review dialog whose second step slides in from the right edge once the view exists, and
 * wires that step's "later" and send actions to tracking, the caller's callbacks and the view
 * model. Sending goes through the view model, and the fragment reacts to the state it publishes. A
 * sent outcome fires tracking and the sent callback, while a not-sent error fires neither. In both
 * cases the fragment then closes whichever step is visible, and that close animation dismisses the
 * dialog. The binding exists only between onCreateView and onDestroyView, so every later use is
 * null-checked.
 */
package net.wellavik.planner.features.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.features.reviews.databinding.FragmentReviewsBinding
import net.wellavik.planner.features.reviews.model.ReviewError
import net.wellavik.planner.features.reviews.model.ReviewOutcome
import net.wellavik.planner.features.reviews.viewmodel.ReviewsContract
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import net.wellavik.planner.features.reviews.views.ReviewsStep2View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog that collects an in-app review. The create factory is the only place userId, device
 * fields and callbacks get set; userId and the device fields go in the arguments, so a dialog the
 * system recreates keeps them, while the callbacks live in plain fields and are null then. An
 * instance built any other way reads empty strings and has null callbacks.
 */
class ReviewsFragment : DialogFragment() {
    /**
     * Resolved from Koin as ReviewsViewModel; the fragment uses only the contract's state and
     * sendReview.
     */
    private val viewModel: ReviewsContract by viewModel<ReviewsViewModel>()
    private val tracker: TrackingHelper by inject()

    private val userId: String get() = arguments?.getString(USER_ID).orEmpty()
    private val appVersion: String get() = arguments?.getString(APP_VERSION).orEmpty()
    private val system: String get() = arguments?.getString(SYSTEM).orEmpty()
    private val model: String get() = arguments?.getString(MODEL).orEmpty()
    private val deviceToken: String get() = arguments?.getString(DEVICE_TOKEN).orEmpty()

    private var binding: FragmentReviewsBinding? = null
    private var onRemindMeLater: (() -> Unit)? = null
    private var onReviewSent: (() -> Unit)? = null

    companion object {
        private const val USER_ID = "userId"
        private const val APP_VERSION = "appVersion"
        private const val SYSTEM = "system"
        private const val MODEL = "model"
        private const val DEVICE_TOKEN = "deviceToken"

        /**
         * Parameter names differ from the keys: appId is stored as the app version, platform as
         * system, app as model and appToken as device token, and each becomes the matching
         * SendReviewInput field.
         */
        fun create(
            userId: String,
            appId: String,
            platform: String,
            app: String,
            onSubmitInternalReviewed: () -> Unit,
            onRemindLater: () -> Unit,
            appToken: String
        ): ReviewsFragment = ReviewsFragment().apply {
            arguments = Bundle().apply {
                putString(USER_ID, userId)
                putString(APP_VERSION, appId)
                putString(SYSTEM, platform)
                putString(MODEL, app)
                putString(DEVICE_TOKEN, appToken)
            }
            this.onRemindMeLater = onRemindLater
            this.onReviewSent = onSubmitInternalReviewed
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ReviewsStyleIds.styleDefault)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no destroyed views; the null-checked uses below then do
        // nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            setupStep2(it)
        }
        observeViewState()
    }

    private fun observeViewState() {
        // Only two states act: errors go to handleError, and content goes to handleResult only
        // when its value is a ReviewOutcome; every other state is ignored.
        viewModel.state.observe(this) { state ->
            when (state) {
                is ViewState.Error<*> -> {
                    handleError(state.error)
                }

                is ViewState.Content<*> -> {
                    val result = state.value
                    if (result is ReviewOutcome) {
                        handleResult(result)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun setupStep2(binding: FragmentReviewsBinding) {
        binding.reviewsStep2.apply {
            showStep2(this)
        }
    }

    private fun handleError(error: Throwable) {
        // Any error other than ReviewNotSent is ignored and the dialog stays open.
        when (error) {
            is ReviewError.ReviewNotSent -> {
                binding?.updateStepVisibility()
            }
        }
    }

    private fun handleResult(result: ReviewOutcome) {
        when (result) {
            is ReviewOutcome.ReviewSent -> {
                tracker.runJavascript("ga_trackEventAll('Reviews', 'a-submit', 'd-mobile_app+s-app_review+o-internal_review+i-send_review+native', 0, 1);")
                // Null when the dialog was recreated by the system, so then only tracking and
                // closing happen.
                onReviewSent?.invoke()
                binding?.updateStepVisibility()
            }
        }
    }

    private fun FragmentReviewsBinding.updateStepVisibility() {
        // Each visible step plays its close animation and then dismisses the dialog; if neither
        // step is visible, nothing closes.
        val animationCallback = { this@ReviewsFragment.dismiss() }
        step1View.apply {
            if (visibility == View.VISIBLE) {
                animateClose(animationCallback)
            }
        }
        reviewsStep2.apply {
            if (visibility == View.VISIBLE) {
                hideKeyboard()
                animateClose(animationCallback)
            }
        }
    }

    // region StepView logic 2

    private fun showStep2(step2: ReviewsStep2View) {
        step2.apply {
            // Tracks the dismissal with both helpers, tells the caller to remind later and closes
            // the dialog without sending anything.
            this.onRateLater = {
                tracker.apply {
                    runJavascript("ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-internal_review+i-close+native', 0, 1);")
                    trackEvent(context, "review", "review_event", "Dismisses Feedback Prompt")
                }
                onRemindMeLater?.invoke()
                binding?.updateStepVisibility()
            }
            // Only starts the request; closing waits for the ReviewOutcome or ReviewError that the
            // state observer receives.
            this.onSendClicked = { comments ->
                viewModel.sendReview(
                    SendReviewInput(
                        userId = userId,
                        comments = comments,
                        appVersion = appVersion,
                        system = system,
                        model = model,
                        deviceToken = deviceToken
                    )
                )
            }
            // Setting x to the screen width places the view just past the right edge, and
            // animating translationX back to 0 slides it to its laid-out spot; e.g. on a 1080 px
            // screen with the view laid out at left 0, translationX starts at 1080 and reaches 0
            // after 300 ms.
            x = resources.displayMetrics.widthPixels.toFloat()
            visible()
            animate()
                .translationX(0F)
                .setDuration(300)
                .start()
        }
    }

    // endregion
}
