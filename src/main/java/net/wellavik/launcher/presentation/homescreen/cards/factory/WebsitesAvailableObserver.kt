/*
 * Passes the boolean from each event to the website view holder's setCopied.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsiteViewHolder
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class WebsitesAvailableObserver(
    private val websiteViewHolder: WebsiteViewHolder
) : Observer<ConsumableEvent<Boolean>> {
    override fun onChanged(it: ConsumableEvent<Boolean>) {
        // Reads the value directly instead of going through consume, so every delivered event
        // reaches setCopied.
        websiteViewHolder.setCopied(it.value)
    }
}
