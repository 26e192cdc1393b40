/*
 * Holds the views of one review card in a RecyclerView list and updates them one field at a time.
 * Each setter looks up its view by id inside containerView. The binder calls the content setters
 * in one pass. setState switches the BetterViewAnimator to a UiState, and setErrorAction hands an
 * action to the error layout. formatResume in the companion builds the resume text with the
 * minimum value shown in bold and the highlight colour.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.views.flexibleratingbar.FlexibleRatingBar

class ReviewCardViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var imageUrl: String? = null
    private var ratingListener: ((Int) -> Unit)? = null
    private var actionListener: (() -> Unit)? = null

    private var state: UiState = UiState.Idle


    companion object {
        // Formats the resume with both values and highlights the first one in bold and the given color
        fun formatResume(resume: String, reviewVendorMin: Int?, reviewVendorMax: Int?, highlightColor: Int): SpannableString {
            // resume is the format string: for example "From %d to %d" with 3 and 5 gives "From 3
            // to 5". A null argument prints as "null".
            val s = String.format(resume, reviewVendorMin, reviewVendorMax)
            val string = SpannableString(s)
            // Searches the whole formatted text for the minimum's characters, and the first match
            // wins. In "From 3 to 5" this is index 5, so both spans cover 5 to 6. A null minimum
            // makes the search look for "null".
            val start = string.indexOf(reviewVendorMin.toString())
            // Holds the start index, or null when the text is not found. A null skips both spans
            // and returns the plain string.
            val end = if (start >= 0) start else null
            end?.let {
                string.setSpan(ForegroundColorSpan(highlightColor), it, it + reviewVendorMin.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(StyleSpan(Typeface.BOLD), it, it + reviewVendorMin.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return string
        }
    }

    fun setTitle(title: String?) {
        containerView.findViewById<TextView>(R.id.text_title).text = title
    }

    fun setVendor(vendor: String?) {
        containerView.findViewById<TextView>(R.id.text_vendor).text = vendor
    }

    fun setErrorAction(action: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout>(R.id.layout_error).action = action
    }

    fun loadImage(url: String?) {
        imageUrl = url
        // A null url only clears imageUrl; the ImageView keeps whatever image it showed before.
        imageUrl?.let {
            containerView.findViewById<ImageView>(R.id.image).loadUrl(it)
        }
    }

    fun setLegend(legend: String?) {
        containerView.findViewById<TextView>(R.id.text_legend).text = legend
        // Visibility is reset both ways on every call, so a reused holder shows a later non-empty legend.
        containerView.findViewById<TextView>(R.id.text_legend).visibility = if (legend.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    fun setLegendTitle(legendTitle: String?) {
        containerView.findViewById<TextView>(R.id.text_legendTitle).text = legendTitle
        // As with the legend, visibility is reset both ways on every call.
        containerView.findViewById<TextView>(R.id.text_legendTitle).visibility = if (legendTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setButtonAction(action: (() -> Unit)?) {
        actionListener = action
        // The click invokes the action captured by this call, so a later call replaces the
        // listener. A null action makes the button do nothing.
        containerView.findViewById<TextView>(R.id.text_button).setOnClickListener { action?.invoke() }
    }

    fun setRatingListener(listener: ((Int) -> Unit)?) {
        ratingListener = listener
        containerView.findViewById<FlexibleRatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _: RatingBar, rating: Float, _: Boolean ->
            listener?.invoke(rating.toInt())
        }
    }

    fun setState(state: UiState) {
        this.state = state
        containerView.findViewById<BetterViewAnimator>(R.id.view_animator).state = this.state
    }

    fun setResume(resume: String, reviewVendorMin: Int?, reviewVendorMax: Int?) {
        // The safe call skips formatting when the layout has no text_resume view. The highlight
        // colour is resolved from that view's context.
        containerView.findViewById<TextView>(R.id.text_resume)
            ?.let { view ->
                view.text = formatResume(resume, reviewVendorMin, reviewVendorMax, containerView.findViewById<TextView>(R.id.text_resume).context.getColorCompat(R.color.text_highlight))
            }
    }
}
