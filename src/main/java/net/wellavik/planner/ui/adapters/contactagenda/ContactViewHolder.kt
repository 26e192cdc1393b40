/*
 * Binds a selectable contact row and flips its selection in place when tapped. The model's own
 * isSelected flag holds the state, so it survives rebinding after a scroll.
 */
package net.wellavik.planner.ui.adapters.contactagenda

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.databinding.ViewHolderContactAgendaItemBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

internal class ContactViewHolder(
    private val binding: ViewHolderContactAgendaItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(contact: ContactAgendaItem.ContactItem, onClick: () -> Unit) {
        binding.tvName.text = contact.fullName()
        binding.checkView.updateChecked(contact.isSelected)
        binding.bottomSeparator.setVisible(visible = contact.drawSeparator)
        binding.root.setSafeOnClickListener {
            // The model is changed first, then the check view, then the caller is told, so the
            // callback sees the new state.
            contact.isSelected = !contact.isSelected
            binding.checkView.updateChecked(contact.isSelected)
            onClick.invoke()
        }
    }

    fun setCheckedIcon(@DrawableRes resId: Int) {
        binding.checkView.checkedResource = resId
    }
}
