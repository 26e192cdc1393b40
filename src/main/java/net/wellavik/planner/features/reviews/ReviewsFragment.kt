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
 * fields and callbacks get set; they live in plain fields, so an instance built any other way
 * keeps empty strings and null callbacks.
 */
class ReviewsFragment : DialogFragment() {
    private val viewModel: ReviewsContract by viewModel<ReviewsViewModel>()
    private val tracker: TrackingHelper by inject()

    private var userId: String = ""
    private var appVersion: String = ""
    private var system: String = ""
    private var model: String = ""
    private var deviceToken: String = ""

    private var binding: FragmentReviewsBinding? = null
    private var onRemindMeLater: (() -> Unit)? = null
    private var onReviewSent: (() -> Unit)? = null

    companion object {
        fun create(
            userId: String,
            appId: String,
            platform: String,
            app: String,
            onSubmitInternalReviewed: () -> Unit,
            onRemindLater: () -> Unit,
            appToken: String
        ): ReviewsFragment = ReviewsFragment().apply {
            this.userId = userId
            this.appVersion = appId
            this.system = platform
            this.model = app
            this.deviceToken = appToken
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
        // Binding is held only between onCreateView and onDestroyView and cleared there so the
        // view can be released.
        binding = FragmentReviewsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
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
        // The fragment itself is the lifecycle owner, not viewLifecycleOwner, so the observer
        // outlives onDestroyView; that is why handlers reach the binding through a null-safe call.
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
        when (error) {
            is ReviewError.ReviewNotSent -> {
                // Only ReviewNotSent closes the dialog; any other error leaves it open with no
                // feedback.
                binding?.updateStepVisibility()
            }
        }
    }

    private fun handleResult(result: ReviewOutcome) {
        when (result) {
            is ReviewOutcome.ReviewSent -> {
                tracker.runJavascript("ga_trackEventAll('Reviews', 'a-submit', 'd-mobile_app+s-app_review+o-internal_review+i-send_review+native', 0, 1);")
                // The caller is told before the close animation starts, not after the dialog is
                // gone.
                onReviewSent?.invoke()
                binding?.updateStepVisibility()
            }
        }
    }

    private fun FragmentReviewsBinding.updateStepVisibility() {
        // Each visible step calls dismiss when its close animation ends; if both steps were
        // visible, dismiss would run twice.
        val animationCallback = { this@ReviewsFragment.dismiss() }
        step1View.apply {
            if (visibility == View.VISIBLE) {
                animateClose(animationCallback)
            }
        }
        reviewsStep2.apply {
            if (visibility == View.VISIBLE) {
                // Hide the keyboard before animating step 2 away so it does not stay over the
                // screen after dismissal.
                hideKeyboard()
                animateClose(animationCallback)
            }
        }
    }

    // region StepView logic 2

    private fun showStep2(step2: ReviewsStep2View) {
        step2.apply {
            this.onRateLater = {
                tracker.apply {
                    runJavascript("ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-internal_review+i-close+native', 0, 1);")
                    trackEvent(context, "review", "review_event", "Dismisses Feedback Prompt")
                }
                onRemindMeLater?.invoke()
                binding?.updateStepVisibility()
            }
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
            // Start the view one screen width to the right, then slide it to translationX 0 over
            // 300 ms; on a 1080 px wide screen it enters from x = 1080.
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
