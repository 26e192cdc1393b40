/*
 * Runs when the select-mode control is tapped. In edit mode it refreshes an empty list, or else
 * re-sends the adapter's conversations to the view model. It then updates the select-all label and
 * toolbar title and redraws the list. Edit mode or not, it finally updates the menu options.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import net.wellavik.libraries.base.interfaces.pagination.PaginatedAdapter
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.CollapsingInboxBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse

class SelectModeToggleListener(
    private val binding: CollapsingInboxBinding,
    private val fragment: InboxHomeFragment,
    toolbar: MaterialToolbar
)
    : (View) -> Unit {
    fun onSelectModeClicked(view: View){
        if (InboxHomeFragment.isEditModeOf(fragment)) {
            // A missing adapter, one that is not a PaginatedAdapter, or items that are not
            // conversations all yield an empty list to show.
            if(InboxHomeFragment.isListEmptyOf(fragment)) InboxHomeFragment.viewModelOf(fragment).refresh()
            else InboxHomeFragment.viewModelOf(fragment).showConversations(binding.rvConversations.adapter?.let { (it as? PaginatedAdapter<InboxResponse.Conversation>)?.items?.filterIsInstance<InboxResponse.Conversation>() } ?: listOf())

            InboxHomeFragment.updateSelectAllLabelOf(fragment, binding.selectAll)
            // The title fills the format string with the view model's unread total.
            InboxHomeFragment.setToolbarTitleOf(fragment, String.format(fragment.getString(R.string.inbox_edit_mode_selected), InboxHomeFragment.viewModelOf(fragment).getUnreadTotal()))

            binding.rvConversations.adapter?.notifyDataSetChanged()
        }

        InboxHomeFragment.updateMenuOptionsOf(fragment, binding.menuOptions, InboxHomeFragment.isEditModeOf(fragment))
    }

    override fun invoke(newView: View) {
        onSelectModeClicked(newView)
    }
}
