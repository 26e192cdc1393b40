package net.wellavik.planner.features

import net.wellavik.core.CoreDomainTest
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesUseCase
import net.wellavik.planner.features.vendor_search.di.vendorSearchModule
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The search dialog's view model as VendorSearchDialogFragment drives it. (The dialog itself can't
 * be shown here yet: its loading view, Part 8's CorporateLoadingView, doesn't inflate under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
class VendorSearchTest : CoreDomainTest() {

    override fun modules() = listOf(createVendorModule(coreUrl, toolsUrl, coreUrl, network), vendorSearchModule)

    @Test
    fun aVendorFoundByNameIsAddedAsBooked() {
        val added = mutableListOf<String>()
        val search = GlobalContext.get().koin.get<VendorSearchContract> { parametersOf(false) }.apply {
            vendorSearchCategory = VendorSearchCategory(2, "Photographers")
            setSelectionAllowed(true)
            setOnAddedUrl { added.add(it) }
        }

        // the view model subscribes to the typed text on an io thread (subscribeOn)
        waitUntil { search.onTextChanged.hasObservers() }
        search.onTextChanged.onNext("foto")
        waitUntil { search.vendorList.value != null }
        // the last row is the "not found" footer
        assertEquals(listOf("Foto Luz", ""), search.vendorList.value!!.map { it.name })
        search.selectVendor(search.vendorList.value!!.first())
        search.toggleHired()
        search.addSelectedVendor()
        waitUntil { added.isNotEmpty() }

        val team = get<FavouritesUseCase>().execute(ProviderEntity.FavouriteGroup::class).blockingGet().value()
        assertEquals(listOf("Foto Luz" to true), team.items!!.map { it.title to it.booked })
        assertEquals(listOf(team.items!!.single().url), added)
        assertNotNull("the search closes", search.closeEvent.value)
    }
}
