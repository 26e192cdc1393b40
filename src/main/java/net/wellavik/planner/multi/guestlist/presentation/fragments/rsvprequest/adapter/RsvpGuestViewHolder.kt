/*
 * Binds one RSVP guest row: the name, the email or an add-email prompt in a different style, a
 * check mark and an optional separator. A click toggles the guest's isSelected and the check only
 * when an email exists, then always calls onClick.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.adapter

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import net.wellavik.libraries.android.extensions.showIf
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderRsvpGuestBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class RsvpGuestViewHolder(val binding: ViewHolderRsvpGuestBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(contact: RSVPGuest, onClick: () -> Unit) {

        with(binding) {
            tvName.text = contact.fullName()
            val email = contact.email.takeIf(String::isNotEmpty)
            titleView.text = email ?: titleView.context.getString(R.string.add_email)

            // An empty email gives null, so the elvis falls back to addEmailText; any email uses
            // emailText.
            val textStyle = (if (email.isNullOrEmpty()) null else StyleRes.emailText)
                ?: StyleRes.addEmailText

            TextViewCompat.setTextAppearance(titleView, textStyle)

            itemView.setSafeOnClickListener {
                email.takeUnless(String?::isNullOrEmpty)?.apply {
                    contact.isSelected = !contact.isSelected
                    ivCheck.updateChecked(contact.isSelected)
                }

                onClick()
            }

            // Brings the check back to the model's state on every rebind; only this call passes
            // false.
            ivCheck.updateChecked(contact.isSelected, false)
            // Guests without an email show no check, since their click cannot select them.
            ivCheck.showIf(contact.email.isNotEmpty())

            bottomSeparator.showIf(contact.drawSeparator)
        }
    }
}
