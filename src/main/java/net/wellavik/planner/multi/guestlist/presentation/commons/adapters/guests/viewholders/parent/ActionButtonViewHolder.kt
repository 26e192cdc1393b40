/*
 * Row holder for a single action button, which the adapter configures on each bind with a label
 * and a tap handler.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ActionButtonBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class ActionButtonViewHolder(
    private val viewBinding: ActionButtonBinding,
    adapter: FlexibleAdapter<*>?,
) : FlexibleViewHolder(viewBinding.root, adapter) {

    fun bindButton(text: String?, onClick: (() -> Unit)?) {
        viewBinding.button.apply {
            this.text = text
            // Null or empty text hides the button, though the click listener below is still
            // installed.
            this setVisible !text.isNullOrEmpty()
            setSafeOnClickListener {
                onClick?.invoke()
            }
        }
    }

    companion object {
        val viewType = LayoutRes.actionButtonItem
    }
}
