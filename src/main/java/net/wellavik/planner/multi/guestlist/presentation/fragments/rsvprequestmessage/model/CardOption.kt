/*
 * Two options, WEDDING_WEBSITE and PUBLIC_URL, for the request message card.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model

enum class CardOption {
    WEDDING_WEBSITE,
    PUBLIC_URL
}
