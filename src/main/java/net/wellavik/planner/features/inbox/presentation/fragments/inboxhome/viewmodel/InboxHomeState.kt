package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import io.reactivex.subjects.BehaviorSubject
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse

/**
 * Read-only view of the inbox home screen state; the reactive values are exposed as subjects
 * so observers can subscribe to changes.
 */
interface InboxHomeState {

    val selectedCategory: InboxResponse.Category?
    val unreadCount: BehaviorSubject<Int>
    val isEditMode: BehaviorSubject<Boolean>
    val events: BehaviorSubject<FolderChangeEvent>
    val categories: List<InboxResponse.Category>

    /**
     * Changes which category is current; the result is visible through selectedCategory.
     */
    fun selectCategory(category: InboxResponse.Category)
    fun hasConversations(): Boolean
}
