/*
 * Declares a reward card view model that provides contest entities as cards, supports card
 * tracking, and starts loading through get.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel

import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface RewardCardViewModel : CardProvider<ContestEntity>, CardTracker {

	fun get()
}
