/*
 * Contract for the providers screen state that views and controllers share: it holds the active
 * filters, tab, titles, banner, vendor and spotlight counts and an optional controller, and
 * accepts commands to load cities, filter, refresh, page, show states and track events.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager

interface ProvidersScreen {

    val filters: Map<String, Any?>
    val tabIndex: Int
    /**
     * controller, webView and activity are nullable, so callers must check for null before using
     * them.
     */
    val controller: ProvidersController?
    val groupId: String?
    val title: String?
    val location: String?
    val subtitle: String?
    val categoryName: String?
    val banner: DirectoryVendorMetadata.Banner
    val count: Int
    val spotlightCount: Int
    val webView: WebViewLocationManager?
    val activity: Activity?

    fun isLoaded(): Boolean
    fun hasCities(): Boolean
    fun isFiltered(): Boolean

    fun setCitiesView(view: CitiesView)
    fun setTabIndex(tabIndex: Int)
    fun setVendorQuery(category: String)
    fun setBannerVisible(visible: Boolean)
    fun isBannerVisible(): Boolean
    fun setLoadingVisible(visible: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun setFilterVisible(visible: Boolean)
    fun loadCities(provider: String, view: CitiesView, force: Boolean)
    fun showSpotlight()
    fun hideSpotlight()
    /**
     * applyFilters accepts a nullable mutable map while the filters property exposes a read-only
     * one; applyFilter below takes a single provider string instead.
     */
    fun applyFilters(filters: MutableMap<String, Any?>?, force: Boolean)
    fun clearFilters()
    fun applyFilter(provider: String, force: Boolean)
    fun showLoading()
    fun showError(message: String)
    fun showEmpty()

    fun showCategory(category: String)
    fun showTitle(title: String?)
    /**
     * getVendor and getSpotlight return nullable items for a position, so callers must handle a
     * null result.
     */
    fun getVendor(position: Int): Provider.Vendor?
    fun getSpotlight(position: Int): DirectoryVendorMetadata.SpotlightItem?
    fun showSpotlightEmpty()
    fun showCity(city: Provider.City)
    fun refresh()
    fun loadMore()

    fun selectCity(item: Provider.City?)

    fun refreshTabs()
    fun hideDetails()
    fun sendTrackingInfo()
    fun trackEvent(event: String, params: ProvidersTrackingParams?)
}
