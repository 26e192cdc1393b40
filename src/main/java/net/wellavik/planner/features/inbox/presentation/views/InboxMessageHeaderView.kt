package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.max
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.android.extensions.showIf
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.ImageTextsBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.textColor

class InboxMessageHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated eagerly because init and the property setters use it right away.
     */
    private val binding = ImageTextsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Callback triggered when the new message action is clicked.
     */
    var onNewMessageClick: (() -> Unit)? = null

    /**
     * Number of messages shown in the counter, which is hidden when there are none.
     */
    var numMessages: Int = 0
        set(value) {
            field = value
            // Negative counts are clamped to zero, so for example -3 is displayed like 0 and the
            // title is hidden.
            val count = max(value, 0)
            binding.titleText.text = context.resources.getQuantityString(
                R.plurals.new_messages_count,
                count,
                count
            )
            // The text is set even when the count is zero, and only visibility then changes.
            binding.titleText.showIf(count > 0)
        }

    /**
     * Declares the state of the action section:
     * - ENABLED: link/message is visible and clickable
     * - DISABLED: link/message is visible but not clickable
     * - HIDDEN: link/message is fully hidden
     */
    var actionState: ActionState = ActionState.ENABLED
        set(value) {
            // The default ENABLED is not applied by the setter at construction; init sets up the
            // same click listener instead.
            field = value
            when (value) {
                ActionState.ENABLED -> applyEnabledState()
                ActionState.DISABLED -> applyDisabledState()
                ActionState.HIDDEN -> applyHiddenState()
            }
        }

    init {
        binding.subtitleText.setSafeOnClickListener { onNewMessageClick?.invoke() }
    }

    /**
     * Configures the view to show the action as disabled.
     */
    fun applyDisabledState() = with(binding.subtitleText) {
        show()
        // Clearing the listener is what makes DISABLED non-clickable; only the color signals it
        // visually.
        setOnClickListener(null)
        textColor(R.color.inbox_disabled)
        binding.iconImage.run {
            show()
            setColorFilter(getColorCompat(context, R.color.inbox_disabled))
        }
    }

    /**
     * Configures the view to show the action as enabled/clickable.
     */
    fun applyEnabledState() = with(binding.subtitleText) {
        show()
        // Re-registered here because the disabled and hidden states remove the listener.
        setSafeOnClickListener { onNewMessageClick?.invoke() }
        textColor(R.color.inbox_enabled)
        binding.iconImage.run {
            show()
            setColorFilter(getColorCompat(context, R.color.inbox_enabled))
        }
    }

    /**
     * Hides the action text and icon and removes the click listener.
     */
    fun applyHiddenState() = with(binding.subtitleText) {
        hide()
        setOnClickListener(null)
        binding.iconImage.hide()
    }

    enum class ActionState { ENABLED, DISABLED, HIDDEN }
}
