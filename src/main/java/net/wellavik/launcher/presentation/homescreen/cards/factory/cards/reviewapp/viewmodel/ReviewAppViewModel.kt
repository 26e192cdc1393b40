/*
 * Contract for the review-app card's view model: it combines the card provider of ReviewAppEntity
 * with card tracking, and adds get to start loading the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel

import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface ReviewAppViewModel : CardProvider<ReviewAppEntity>, CardTracker {

    fun get()
}
