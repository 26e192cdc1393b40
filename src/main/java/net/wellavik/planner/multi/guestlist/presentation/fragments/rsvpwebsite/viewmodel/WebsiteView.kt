/*
 * Contract for the website screen: observable view state, editable names and wedding date, a URL
 * setter and createWebsite, plus retry handling inherited from RetryListener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface WebsiteView : RetryListener {

    val viewState: LiveData<ViewState<*>>

    var userName: String

    var partnerName: String

    var weddingDate: Long?

    fun setWebsiteUrl(websiteUrl: String)

    fun createWebsite()
}
