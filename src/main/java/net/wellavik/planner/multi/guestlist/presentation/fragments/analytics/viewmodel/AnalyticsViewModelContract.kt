package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Contract for the analytics screen: it observes viewState, triggers both loads, and gets onRetry
 * from RetryListener.
 */
interface AnalyticsViewModelContract : RetryListener {
    val viewState: LiveData<ViewState<*>>
    fun loadEventAnalytics()
    fun loadEventSettings()
}
