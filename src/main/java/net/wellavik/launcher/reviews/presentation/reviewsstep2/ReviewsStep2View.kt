/*
 * Shows the second review card: a comment box with send and dismiss actions, both handed to a
 * ReviewsStep2Presenter. Send reads the trimmed comment and passes it to submitReview. Dismiss
 * also goes through the presenter. close hides the soft keyboard and then removes the view. The
 * presenter holds the submit and dismiss listener, which is set through setFeedbackActionListener.
 */
package net.wellavik.launcher.reviews.presentation.reviewsstep2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import net.wellavik.launcher.commons.data.utils.FontLoader
import net.wellavik.launcher.reviews.R
import net.wellavik.launcher.reviews.presentation.views.ReviewsBackgroundView
import net.wellavik.launcher.tracking.utils.TrackingHelper

/**
 * The fields inherited from ReviewsBackgroundView must be assigned in init before the layout is
 * inflated.
 */
class ReviewsStep2View(context: Context,
                       rlReviewsBackground: RelativeLayout,
                       rlContent: ViewGroup,
                       analyticsUtils: TrackingHelper) : ReviewsBackgroundView(context, analyticsUtils), ReviewsStep2Contract {

    /**
     * Runs before init, so the presenter gets the constructor context rather than mContext.
     */
    private val presenter : ReviewsStep2Presenter = ReviewsStep2Presenter(context, this, analyticsUtils)

    init {
        // Assigned first because inflateLayout and hideKeyboard read mContext and mRlContent.
        mContext = context

        mRlReviewsBackground = rlReviewsBackground
        mRlContent = rlContent
        // Must come before applyTypefaces, which looks up the inflated child views.
        inflateLayout()
        applyTypefaces()
    }

    /**
     * Removes the view
     */
    override fun close() {
        // The keyboard is hidden before dismissView runs. It uses the window token of mRlContent,
        // not the token of this view.
        hideKeyboard()
        dismissView()
    }

    /**
     * Method called to hide keyboard, used on close
     */
    fun hideKeyboard() {
        // Any exception here is swallowed, so close still reaches dismissView.
        try {
            val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //hide keyboard
            mRlContent.windowToken?.let {
                inputMethodManager.hideSoftInputFromWindow(mRlContent.windowToken, 0)
            }
        } catch (e: Exception) {
        }
    }

    fun inflateLayout() {
        // Passing this as the root adds the inflated children directly to this view, which
        // bindClickListeners then searches.
        View.inflate(mContext, R.layout.view_reviews_step2, this)
        bindClickListeners()
    }

    /**
     * Returns mContext, which init sets to the constructor context.
     */
    fun getViewContext(): Context = mContext

    private fun applyTypefaces() {
        // These lookups are not null-safe, so the layout must contain all four ids.
        findViewById<TextView>(R.id.tv_title).typeface = FontLoader.getProximaNovaRegular(mContext)
        findViewById<EditText>(R.id.et_comments).typeface = FontLoader.getProximaNovaRegular(mContext)
        findViewById<TextView>(R.id.tv_send).typeface = FontLoader.getProximaNovaSemibold(mContext)
        findViewById<TextView>(R.id.tv_dismiss).typeface = FontLoader.getProximaNovaRegular(mContext)
    }

    private fun bindClickListeners() {
        // Dismiss reads no text from the comment box and just hands control to the presenter.
        findViewById<TextView>(R.id.tv_dismiss).setOnClickListener { presenter.dismiss() }
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // The text is trimmed, so input of only whitespace counts as empty and sends no
            // request.
            val reviewText = findViewById<EditText>(R.id.et_comments).text.toString().trim()
            presenter.submitReview(reviewText)
        }
    }


    /**
     * Sets the listener notified when the user submits or dismisses the feedback view
     */
    fun setFeedbackActionListener(onFeedBackActionListener: ReviewsStep2Presenter.ReviewStep2Listener) {
        // Only the presenter keeps the listener; this view holds no reference to it.
        presenter.setListener(onFeedBackActionListener)
    }

}
