package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import androidx.annotation.Keep

/**
 * What the server answers to a change of read state: the user's unread count afterwards.
 */
@Keep
class InboxStateResponse(val pendingMessages: Int?)
