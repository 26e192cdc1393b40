/*
 * Tracking event names the adapter hands to each card's view holder. recommendationClick is shared
 * by the recommended and keep searching vendor cards.
 */
package net.wellavik.launcher.presentation.homescreen.cards

data class TrackingEvents(
    val downloadGuestApp: String,
    val registry: String,
    val dealOptIn: String,
    val dressesList: String,
    val dressClick: String,
    val recommendationClick: String,
    val completeChecklist: String,
    val checklist: String,
    val weddingWebsite: String,
    val summaryClick: String,
    val vendorsSummary: String,
    val budgetSummary: String,
    val checklistSummary: String,
    val guestsSummary: String,
    val rewards: String
)
