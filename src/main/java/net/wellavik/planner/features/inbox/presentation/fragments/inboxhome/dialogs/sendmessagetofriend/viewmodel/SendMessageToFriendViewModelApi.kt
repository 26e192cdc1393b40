/*
 * Gives the view read-only friend-list state, which is refreshed by calling loadFriends.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState

interface SendMessageToFriendViewModelApi {
    val viewState: LiveData<ViewState<*>>

    fun loadFriends()
}
