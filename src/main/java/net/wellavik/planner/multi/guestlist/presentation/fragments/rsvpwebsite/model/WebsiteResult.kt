/*
 * Result posted as view-state content after creation, carrying the returned WeddingWebsite.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite

sealed class WebsiteResult {

    class LoadedWebsite(val websiteInfo: WeddingWebsite) : WebsiteResult()
}
