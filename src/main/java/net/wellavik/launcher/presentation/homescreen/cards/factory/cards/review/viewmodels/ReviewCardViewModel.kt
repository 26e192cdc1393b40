/*
 * Contract for the review card's view model: it combines the card provider of ReviewEntity with
 * card tracking, and adds get to start loading the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels

import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface ReviewCardViewModel : CardProvider<ReviewEntity>, CardTracker {

    fun get()
}
