/*
 * Holds one regular guest-event row, and its title, subtitle and icon setters write directly into
 * the bound views.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.events

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestEventBinding
import net.wellavik.planner.ui.extensions.loadUrl

class GuestEventViewHolder(
    private val view: ViewHolderGuestEventBinding
) : RecyclerView.ViewHolder(view.root) {

    var title: String? = null
        set(value) {
            field = value
            view.tvHolderGuestEventTitle.text = field
        }

    var iconUrl: String? = null
        set(value) {
            field = value
            // A null URL leaves the image untouched, so a reused holder keeps the icon from its
            // previous row.
            value?.let {
                view.ivHolderGuestEventIcon.loadUrl(url = it)
            }
        }

    fun setSubtitle(subtitle: String?) {
        // Null clears the subtitle text.
        view.tvHolderGuestEventSubtitle.text = subtitle
    }
}
