/*
 * Binds guests-app card data to its view holder when a card event arrives. The click action it
 * wires records the card's link-click tracking and then opens the card's link URL. Whether the
 * guest app is installed is read from the factory's shared view model. After each event the item
 * click listener is set again, and it opens the clicked URL with the holder's install tracking
 * event.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.lifecycle.Observer
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.bind
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardState
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class GuestsAppCardObserver(
    private val cardFactory: HomeScreenCardFactoryImpl,
    private val guestsAppCardViewHolder: GuestsAppCardViewHolder,
    private val guestsAppCardState: GuestsAppCardState
) : Observer<ConsumableEvent<GuestsAppEntity>> {
    override fun onChanged(event: ConsumableEvent<GuestsAppEntity>) {
        event?.consume { card ->
            cardFactory.sharedViewModel.isGuestAppInstalled.value?.let {
                // Binds with the install flag from the shared view model; tracking is recorded
                // only when the card has a click tracking entry.
                guestsAppCardViewHolder.bind(card, it) {
                    card.linkClickTracking?.click?.let { click -> guestsAppCardState.trackViewEvent(click) }
                    cardFactory.launchUrl(card.linkUrl)
                }
            } ?: guestsAppCardViewHolder.bind(card, false) {
                card.linkClickTracking?.click?.let { click -> guestsAppCardState.trackViewEvent(click) }
                cardFactory.launchUrl(card.linkUrl)
            }
        }
        // This is outside the consume block, so the listener is set on every event whether or not
        // consume runs its callback.
        guestsAppCardViewHolder.setItemClickListener { cardFactory.launchUrl(it, guestsAppCardViewHolder.getInstallTrackingEvent()) }
    }
}
