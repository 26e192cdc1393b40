/*
 * Contract for the tools-stats card: it joins the CardProvider and CardTracker contracts and adds
 * get, which returns nothing.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker

interface ToolsStatsCardState : CardProvider<ToolsStatsEntity>, CardTracker {
    fun get()
}
