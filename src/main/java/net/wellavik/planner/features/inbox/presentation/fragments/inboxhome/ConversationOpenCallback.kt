/*
 * Runs when a conversation is opened from the searcher. It hides the searcher's keyboard one
 * second later, and straight away passes the URL and position to the inbox fragment and publishes
 * the URL.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.os.Handler
import net.wellavik.planner.ui.fragments.searcher.SearcherFragment

class ConversationOpenCallback(private val  searcher: SearcherFragment, private val inboxFragment: InboxHomeFragment)
    : Function2<String, Int, Unit> {
    override fun invoke(conversationUrl: String, position: Int) {
        // Handler() uses the calling thread's looper, so invoke must run on a thread that has one.
        Handler().postDelayed(
            {
            searcher.hideKeyboard()
        }, 1000)
        InboxHomeFragment.notifyUnmatchedOf(inboxFragment, conversationUrl, position)
        InboxHomeFragment.publishMessageOf(inboxFragment, conversationUrl)

    }

}
