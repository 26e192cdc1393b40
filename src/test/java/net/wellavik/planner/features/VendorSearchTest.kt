/*
 * Drives the vendor search dialog for one category against the test backend. A typed query lists
 * vendors, and picking one puts its name on the add button. Adding it saves the vendor as booked
 * in the favourites and passes its URL to onSearchSubmitted. The restore test checks that a
 * rebuilt dialog's labels still carry the category.
 */
package net.wellavik.planner.features

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.core.CoreDomainTest
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesUseCase
import net.wellavik.planner.features.vendor_search.R
import net.wellavik.planner.features.vendor_search.VendorSearchDialogFragment
import net.wellavik.planner.features.vendor_search.VendorSearchViewIds
import net.wellavik.planner.features.vendor_search.di.vendorSearchModule
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VendorSearchTest : CoreDomainTest() {

    override fun modules() = listOf(createVendorModule(coreUrl, toolsUrl, coreUrl, network), vendorSearchModule)

    @Test
    fun aVendorFoundByNameIsAddedAsBooked() {
        val added = mutableListOf<String>()
        // The title and hint resources fill both pairs of positions; only onSearchSubmitted is
        // named, and it records what the dialog submits.
        val dialog = VendorSearchDialogFragment.create(
            VendorSearchCategory(2, "Photographers"), R.string.vendor_search_title, R.string.vendor_search_hint,
            R.string.vendor_search_title, R.string.vendor_search_hint, onSearchSubmitted = { added.add(it) }
        )
        dialog.show(hostActivity().supportFragmentManager, "vendor_search")
        waitUntil { dialog.view != null }
        val view = dialog.requireView()
        val results = view.findViewById<RecyclerView>(VendorSearchViewIds.resultsList)
        val add = view.findViewById<TextView>(VendorSearchViewIds.emptySearchButton)

        // the dialog's view model listens to the typed text from an io thread (subscribeOn)
        waitUntil { ViewModelProvider(dialog).get(VendorSearchViewModel::class.java).onTextChanged.hasObservers() }
        // Text is typed only once an observer exists, since earlier text has no subscriber to
        // reach.
        view.findViewById<EditText>(VendorSearchViewIds.searchInput).setText("foto")
        waitUntil { results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking a result relabels the add button with that vendor's name.
        waitUntil { add.text.toString() == "Add Foto Luz" }
        view.findViewById<TextView>(VendorSearchViewIds.emptyTitle).performClick()
        add.performClick()
        // Adding closes the dialog, so its leaving marks the end of the flow.
        waitUntil { !dialog.isAdded }

        // The favourites use case reads the saved team back, giving each item's title and booked
        // flag.
        val team = get<FavouritesUseCase>().execute(ProviderEntity.FavouriteGroup::class).blockingGet().value()
        assertEquals(listOf("Foto Luz" to true), team.items!!.map { it.title to it.booked })
        // The callback got exactly one value: the stored vendor's URL.
        assertEquals(listOf(team.items!!.single().url), added)
    }

    @Test
    fun aSearchTheSystemRestoresKeepsItsTextsAndCategory() {
        val activity = hostActivity()
        VendorSearchDialogFragment.create(
            VendorSearchCategory(2, "Photographers"), R.string.vendor_search_title, R.string.vendor_search_hint,
            R.string.vendor_search_title, R.string.vendor_search_hint
        ).show(activity.supportFragmentManager, "vendor_search")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("vendor_search")?.view != null }

        // A fresh instance rebuilt from saved state, so its labels can only come from its saved
        // arguments.
        val dialog = restoredActivity(activity).supportFragmentManager.findFragmentByTag("vendor_search") as VendorSearchDialogFragment
        waitUntil { dialog.view != null }
        // The category name appearing in the count label shows that the category survived the
        // restore.
        assertEquals("Add a vendor", dialog.requireView().findViewById<TextView>(VendorSearchViewIds.statusLabel).text.toString())
        assertEquals("Search your Photographers vendor", dialog.requireView().findViewById<TextView>(VendorSearchViewIds.countLabel).text.toString())
    }
}
