/*
 * Contract for the provider search screen: it switches among content, progress, empty and error
 * states, binds and clears an InstantAutoComplete search field, shows titles, messages and
 * warnings, and records searches.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment

interface ProvidersSearchView {

    fun showContent()
    fun showProgress()
    fun hideProgress()
    fun showEmpty()
    fun refresh()
    fun hideEmpty()
    fun showError()
    /**
     * category is a mutable, nullable property here, unlike the read-only non-null category in
     * ProvidersView.
     */
    var category: CategoriesFragment.PaddingMode?
    fun showMessage(modulePath: String?)
    val hostActivity: Activity?
    @Throws(IllegalAccessException::class)
    fun updateHeader(isNetworkError: Boolean, trackingEvent: String)
    fun showWarning(url: String)
    fun clearSearch()
    fun bindSearchField(searchField: InstantAutoComplete?)
    fun trackSearch(productType: String?, currentUrl: String?, postalCode: String?, city: String?)
    fun showTitle(title: String?)
}
