/*
 * Offers two canned replies as tappable texts. A tap on either hides the whole view and passes the
 * matching preset string to its callback. A preset can therefore be picked only once until the
 * owner shows the view again.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.planner.features.inbox.databinding.TextPairBinding
import net.wellavik.planner.ui.StringRes
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class MessagePresetsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated on its first access in init, with the layout attached directly to this view.
     */
    private val binding by lazy { TextPairBinding.inflate(LayoutInflater.from(context), this, true) }
    var onNotReadyYetClick: ((String) -> Unit?)? = null
    var onNotInterestedClick: ((String) -> Unit?)? = null

    init {
        // Each preset hides this view and hands its message text to the callback
        binding.bodyText.setSafeOnClickListener {
            hide()
            onNotReadyYetClick?.invoke(context.getString(StringRes.preset_not_ready_message))
        }
        binding.titleText.setSafeOnClickListener {
            hide()
            onNotInterestedClick?.invoke(context.getString(StringRes.preset_not_interested_message))
        }
    }
}
