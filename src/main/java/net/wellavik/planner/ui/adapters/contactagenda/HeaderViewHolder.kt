/*
 * Displays a header row with its letter upper-cased.
 */
package net.wellavik.planner.ui.adapters.contactagenda

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.ViewHolderContactAgendaLetterBinding
import java.util.Locale

internal class HeaderViewHolder(
    private val binding: ViewHolderContactAgendaLetterBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(headerLetter: ContactAgendaItem.HeaderLetter) {
        // Locale.ROOT keeps the case change the same under every device locale.
        binding.tvLetter.text = headerLetter.letter.uppercase(Locale.ROOT)
    }
}
