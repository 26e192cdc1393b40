/*
 * Holds one friend the user can pick: an id, a name, the URL of the conversation with them, and an
 * optional avatar.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model

import androidx.annotation.Keep
import net.wellavik.planner.features.inbox.presentation.commons.model.Avatar

@Keep
class Friend(
    val id: Int,
    val name: String,
    val conversationUrl: String,
    val avatar: Avatar? = null
)
