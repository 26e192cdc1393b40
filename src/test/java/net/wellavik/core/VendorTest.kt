/*
 * Checks the vendor domain use cases against the backend's vendor data, whose company names the
 * assertions list. The tests cover three ways of searching the directory, opening a listing by its
 * URL, adding a searched vendor and reading it back among the favourites, the category, suggestion
 * and message lists, and the filter and city lookups that follow a selection. Every result is
 * unwrapped with value(), so a failed call fails the test with its error as the cause.
 */
package net.wellavik.core

import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorCategoryEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorMetadataEntity
import net.wellavik.core.core_domain_vendor.usecases.addvendor.AddVendorUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.CategoriesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.CitiesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.CityRequest
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.DirectoryFiltersInput
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.GetDirectoryFiltersUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages.GetDirectoryMessagesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests.GetDirectorySuggestsUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname.VendorByNameUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorDirectoryInput
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorDirectoryUseCase
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.VendorCategoryUseCase
import net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname.SearchVendorByNameUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VendorTest : CoreDomainTest() {

    /**
     * The core URL is given twice, in the first and third positions, with the tools URL in the
     * second.
     */
    override fun modules() = listOf(createVendorModule(coreUrl, toolsUrl, coreUrl, network))

    /**
     * The !! makes a missing item list fail the test with a NullPointerException; otherwise it
     * maps each vendor to its company name.
     */
    private fun List<ProviderEntity.Vendor>?.names() = this!!.map { it.companyName }

    @Test
    fun theDirectoryIsSearchedInItsThreeForms() {
        val directory = get<VendorDirectoryUseCase>()

        // The term "luz" finds only "Foto Luz" in group "2".
        val byName = get<VendorByNameUseCase>().fetchVendorGroup("2", "luz", ProviderEntity.VendorGroup::class).blockingGet().value()
        // The map's entries go out as request parameters; id_sector "1" selects two venues in the
        // backend's order.
        val byQuery = directory.fetchVendorsByQuery(mapOf("id_sector" to "1"), VendorMetadataEntity::class).blockingGet().value()
        // the criteria go out as faqs[], dates[], popularPriceRange[], capacityRange[] and attributes[]
        val byFilters = directory.fetchVendorsByFilters(null, null, listOf("1"), listOf("1"), null, mapOf("id_poblacion" to "10"),
            VendorMetadataEntity::class).blockingGet().value()

        assertEquals(listOf("Foto Luz"), byName.items.names())
        assertEquals(listOf("Quinta del Lago", "Estancia La Paz"), byQuery.items.names())
        assertEquals(listOf("Foto Luz", "Flores del Prado"), byFilters.items.names())
    }

    @Test
    fun aListingIsOpenedByItsUrl() {
        // The listing URL is built on the backend's host; its path names category 2 and town 12,
        // and the reply's location resolves the town to Maldonado.
        val input = VendorDirectoryInput(1, "https://${backend.host}/vendors/category/2/town/12", null)
        val page = get<VendorDirectoryUseCase>().fetchVendors(input, VendorMetadataEntity::class).blockingGet().value()

        assertEquals(listOf("Lente Blanco"), page.items.names())
        assertEquals("Maldonado", page.location!!.townName)
    }

    @Test
    fun anAddedVendorJoinsTheFavourites() {
        val found = get<SearchVendorByNameUseCase>().searchByName("foto", "2", SearchVendorResponseEntity::class).blockingGet().value()
        // The search must return exactly one vendor, whose companyId is added under group "2"; the
        // true passed here comes back as booked in the favourites.
        val added = get<AddVendorUseCase>().addVendor(found.items.single().companyId, "2", true, SearchVendorAddedEntity::class)
            .blockingGet().value()

        val favourites = get<FavouritesUseCase>().execute(ProviderEntity.FavouriteGroup::class).blockingGet().value()
        assertEquals(listOf("Foto Luz" to true), favourites.items!!.map { it.title to it.booked })
        // The favourite links to the same URL that addVendor returned.
        assertEquals(added.url, favourites.items!!.single().url)
    }

    @Test
    fun categoriesSuggestionsAndMessagesAreListed() {
        val categories = get<CategoriesUseCase>().execute(ProviderEntity.VendorCategoryGroup::class).blockingGet().value()
        val taskCategories = get<VendorCategoryUseCase>().fetchCategories(VendorCategoryEntity::class).blockingGet().value()
        val suggestions = get<GetDirectorySuggestsUseCase>().execute("flo", ProviderEntity.SuggestGroup::class).blockingGet().value()
        val messages = get<GetDirectoryMessagesUseCase>().execute(ProviderEntity.MessageGroup::class).blockingGet().value()

        assertEquals(5, categories.items.size)
        // Two different use cases read the directory categories, and the test expects them to give
        // the same five titles in the same order.
        assertEquals(categories.items.map { it.title }, taskCategories.map { it.title })
        // The term "flo" suggests a category and a vendor, listed in that order by display text.
        assertEquals(listOf("Flowers", "Flores del Prado"), suggestions.items.map { it.display })
        assertEquals(listOf("Foto Luz", "Sabores del Sur", "DJ Ritmo"), messages.items!!.map { it.vendor })
    }

    @Test
    fun filtersAndTheirCitiesFollowTheSelection() {
        // Positional inputs; the last two are an empty string and false.
        val input = DirectoryFiltersInput("2", "1", "10", "100", "100", "", false)
        val filters = get<GetDirectoryFiltersUseCase>().execute(input, ProviderEntity.Filters::class).blockingGet().value()
        // The search term "colonia" gives exactly one town for this request.
        val cities = get<CitiesUseCase>().execute(CityRequest(1, "colonia", "7"), ProviderEntity.CityGroup::class).blockingGet().value()

        // The filters item destructures into its category group and its town group; each group
        // marks the selected entry with current == true.
        val (category, town) = filters.item
        assertEquals("Photography", category.items!!.single { it.current == true }.name)
        // The selected town entry carries a count of 1.
        assertEquals(1, town.items!!.single { it.current == true }.count)
        assertEquals(listOf("Colonia del Sacramento"), cities.items.map { it.townName })
    }
}
