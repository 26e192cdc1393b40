/*
 * Contract for a view that lists cities: it reports whether it is empty and receives loading, city
 * results with their sector, or errors.
 */
package net.wellavik.launcher.presentation.screens.providers

import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

interface CitiesView {
    val isEmpty: Boolean

    fun showLoading()
    fun hideLoading()
    fun showCities(cities: List<Provider.City>, sector: String, permanent: Boolean)
    fun showError()
}
