/*
 * Contract for the host of the provider fragments: it switches tabs, pages and selection, builds
 * plain or filtered vendor fragments, opens city vendors or a web view, and returns its child
 * fragments.
 */
package net.wellavik.launcher.presentation.screens.providers

import androidx.fragment.app.Fragment
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment

interface ProvidersFragmentHost {

    fun showEmpty()
    fun showError()
    fun selectTab(item: Int)
    /**
     * Both vendor-fragment factories and every fragment getter return nullable types, so callers
     * must handle a null result.
     */
    fun createVendorsFragment(item: String?): VendorsFragment?
    fun createFilteredVendorsFragment(provider: String?, sectorId: String?, sectorText: String?, categoryText: String?, categoryId: Int): VendorsFragment?
    fun setTab(tabId: Int)
    fun setPage(position: Int)
    fun setSelectedIndex(index: Int?)

    fun showCityVendors(intent: Map<String, Any?>, sectorText: String, city: Provider.City)
    /**
     * Callers that pass only url and drawerLocked get hideNavigation true and removeFragments
     * false by default.
     */
    fun createWebViewFragmentInNativePart(url: String, drawerLocked: Int, hideNavigation: Boolean = true, removeFragments: Boolean = false)

    fun getFragment(location: Int): Fragment?
    fun getVendorsFragment(): Fragment?
    fun getFavouritesFragment(): Fragment?
    fun getCategoriesFragment(): Fragment?
}
