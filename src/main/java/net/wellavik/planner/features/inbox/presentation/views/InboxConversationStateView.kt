/*
 * Shows a conversation's booking outcome. While no choice is made, a header with two choice frames
 * is visible. Once a Boolean is set, the footer shows a booked or not-booked label and icon
 * instead. Taps are forwarded to three nullable callbacks that the owner assigns, and a tap does
 * nothing while its callback is unset.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.ContentContainerBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class InboxConversationStateView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Lazy, but setupClickListeners in init is its first access, so the layout is inflated and
     * attached during construction.
     */
    private val binding by lazy { ContentContainerBinding.inflate(LayoutInflater.from(context), this, true) }

    var onMarkAsBookedClick: (() -> Unit?)? = null

    var onNotAGoodFitClick: (() -> Unit?)? = null

    var onOptionClicked: (() -> Unit?)? = null

    init {
        setupClickListeners()
    }

    /**
     * A null argument leaves the footer's last label and icon untouched and only hides the footer,
     * so switching back to null keeps stale footer content for the next reveal.
     */
    fun setMarkAsBooked(markAsBooked: Boolean?) {
        when {
            markAsBooked == true -> {
                binding.footerSection.run {
                    labelText.text = context.getString(R.string.conversation_booked)
                    iconImage.setImageResource(R.drawable.ic_booked)
                }
            }
            markAsBooked == false -> {
                binding.footerSection.run {
                    labelText.text = context.getString(R.string.conversation_not_booked)
                    iconImage.setImageResource(R.drawable.ic_not_booked)
                }
            }
        }

        // The choice buttons show while nothing is chosen, the chosen state otherwise
        binding.headerSection.root.setVisible(markAsBooked == null)
        binding.footerSection.root.setVisible(markAsBooked != null)
    }

    fun setupClickListeners() {
        // Footer taps report onOptionClicked; the header's start frame maps to booked and its end
        // frame to not-a-good-fit.
        binding.footerSection.root.setSafeOnClickListener { onOptionClicked?.invoke() }
        binding.headerSection.startFrame.setSafeOnClickListener { onMarkAsBookedClick?.invoke() }
        binding.headerSection.endFrame.setSafeOnClickListener { onNotAGoodFitClick?.invoke() }
    }
}
