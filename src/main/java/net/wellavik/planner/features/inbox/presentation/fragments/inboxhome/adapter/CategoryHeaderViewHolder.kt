/*
 * Renders the inbox list header: an unread count, a new-message action and a row of category
 * chips, all driven by the shared InboxHomeState passed in. The chips are built once in init, and
 * callbacks registered on the state's events, unread count and edit mode then update the views in
 * place. Checking a chip writes back through selectCategory, while folder-change events check the
 * matching chip, so the selection flows both ways through the shared state.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import net.wellavik.libraries.android.extensions.invisible
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.features.inbox.InboxLayouts
import net.wellavik.planner.features.inbox.databinding.ViewInboxHomeHeaderBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeState
import net.wellavik.planner.features.inbox.presentation.views.InboxMessageHeaderView.ActionState

class CategoryHeaderViewHolder(
    private val header: InboxHomeState,
    private val onNewMessageClick: () -> Unit,
    private val binding: ViewInboxHomeHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.apply {
            // Runs before the subscriptions are registered, so the chips already exist when an
            // event callback checks one by id.
            renderCategories(cgCategoryTabChip)
            headerView.apply {
                header.unreadCount.subscribe { count ->
                    numMessages = count
                }
                // Sets the action's starting state from current values; later edit-mode callbacks
                // only switch it between enabled and disabled.
                updateActionState()
                this.onNewMessageClick = { onNewMessageClick() }
            }
        }
        // Events whose handleEvent flag is false are ignored, so only handled folder changes touch
        // the chips.
        header.events.subscribe { folderChange ->
            if (!folderChange.handleEvent) return@subscribe
            // Example: an event for folder 2 hides the chips, while folder 1 with two categories
            // shows them.
            binding.chipsContainer.setVisible(folderChange.folder.id == 1 && header.categories.isNotEmpty())
            if (folderChange.folder.id == 1) {
                // Checks the event's category if it is among the chips, else clears to 0
                binding.cgCategoryTabChip.check(
                    (
                        folderChange.categoryId.takeIf {
                            header.categories.any { it.id == folderChange.categoryId }
                        }
                        ) ?: 0
                )
            }
        }
        header.isEditMode.subscribe { isEditing ->
            binding.headerView.apply {
                // A hidden action stays hidden here, so entering or leaving edit mode never
                // reveals it; only updateActionState can.
                if (actionState != ActionState.HIDDEN) {
                    actionState =
                        ActionState.DISABLED.takeIf { isEditing }
                            ?: ActionState.ENABLED
                }
            }
            binding.cgCategoryTabChip.apply {
                // Disables every chip while editing, so no category can be picked during a
                // selection.
                repeat(childCount) { index ->
                    getChildAt(index).apply { isEnabled = !isEditing }
                }
            }
        }
    }

    // Category chips are only shown for folder 1 when there are categories
    private fun renderCategories(chipGroup: ChipGroup) {
        // Clearing the check before removing the views keeps a stale checked id from carrying over
        // into the rebuilt group.
        chipGroup.clearCheck()
        chipGroup.removeAllViews()
        val event = header.events.value
        if (event?.folder?.id != 1 || header.categories.isEmpty()) {
            return binding.chipsContainer.invisible()
        }
        val inflater = LayoutInflater.from(itemView.context)

        header.categories.forEach { category ->
            val chip = inflater.inflate(InboxLayouts.categoryChip, chipGroup, false) as Chip
            chip.text = category.title
            // Using the category id as the view id lets check(id) calls coming from events map
            // straight to a chip.
            chip.id = category.id
            chipGroup.addView(chip)

            if (category.id == header.selectedCategory?.id) {
                // The initial check happens before the listener is attached, so it does not call
                // selectCategory again.
                chipGroup.check(category.id)
                binding.chipsContainer.scrollChipIntoView(chip)
            }

            // Only the checked transition reacts; a chip being unchecked when another one is
            // picked does nothing.
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.chipsContainer.scrollChipIntoView(chip)
                    header.selectCategory(category)
                }
            }
        }
    }

    private fun HorizontalScrollView.scrollChipIntoView(chip: Chip) {
        // Scrolls so the chip's left edge sits at the start of the scroll view, leaving the
        // vertical position at 0.
        scrollTo(chip.x.toInt(), 0)
    }

    // The new message action is only offered in folder 1 for categories 0 and 3
    fun updateActionState() {
        // Conditions are tried in order, and no conversations or a folder other than 1 always
        // hides the action. Example: folder 1, category 3 and edit mode true give DISABLED; a null
        // edit mode counts as not editing and gives ENABLED; category 2 gives HIDDEN.
        binding.headerView.actionState =
            if (!header.hasConversations()) {
                ActionState.HIDDEN
            } else if (header.events.value?.folder?.id != 1) {
                ActionState.HIDDEN
            } else if (header.selectedCategory?.id == 0) {
                if (header.isEditMode.value == true) {
                    ActionState.DISABLED
                } else {
                    ActionState.ENABLED
                }
            } else if (header.selectedCategory?.id == 3) {
                if (header.isEditMode.value == true) {
                    ActionState.DISABLED
                } else {
                    ActionState.ENABLED
                }
            } else {
                ActionState.HIDDEN
            }
    }
}
