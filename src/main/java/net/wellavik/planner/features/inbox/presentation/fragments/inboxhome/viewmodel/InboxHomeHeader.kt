package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import io.reactivex.subjects.BehaviorSubject

/**
 * The number of conversations the server counts in the current folder, which the list pages
 * through.
 */
interface InboxHomeHeader {
    /**
     * A BehaviorSubject replays the latest count to each new subscriber.
     */
    val messageCount: BehaviorSubject<Int>
}
