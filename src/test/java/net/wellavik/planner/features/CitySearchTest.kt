/*
 * Runs the city search dialog against the test backend. Typing a query lists matching cities, and
 * tapping one hands it to the callback and closes the dialog. A second test saves and rebuilds the
 * host activity to check that the recreated dialog still searches.
 */
package net.wellavik.planner.features

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.core.CoreDomainTest
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.city_search.CitySearchViewIds
import net.wellavik.planner.features.city_search.di.CitySearchModule
import net.wellavik.planner.features.city_search.models.City
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CitySearchTest : CoreDomainTest() {

    /**
     * The location module is pointed at the base class's onboarding URL and network, and the city
     * search module is added on top.
     */
    override fun modules() = listOf(LocationModule.createModule(onboardingUrl, network), CitySearchModule.citySearchModule)

    @Test
    fun aCityTypedIsFoundAndPicked() {
        val picked = mutableListOf<City>()
        // The callback collects every pick, so the final assertion also proves exactly one city
        // came through.
        val dialog = CitySearchDialogFragment.newInstance("1") { picked.add(it) }
        dialog.show(hostActivity().supportFragmentManager, "city_search")
        waitUntil { dialog.view != null }
        val list = dialog.requireView().findViewById<RecyclerView>(CitySearchViewIds.cityList)

        dialog.requireView().findViewById<EditText>(CitySearchViewIds.searchInput).setText("punta")
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waiting for the dialog to leave shows that picking a city also dismisses it.
        waitUntil { !dialog.isAdded }

        assertEquals(listOf("11" to "Maldonado"), picked.map { it.id to it.regionDesc })
    }

    @Test
    fun aSearchTheSystemRestoresStillSearchesItsCountry() {
        val activity = hostActivity()
        CitySearchDialogFragment.newInstance("1") {}.show(activity.supportFragmentManager, "city_search")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("city_search")?.view != null }

        // The fragment found by tag is a new instance with no callback, so this test can only
        // check that results appear.
        val dialog = restoredActivity(activity).supportFragmentManager.findFragmentByTag("city_search") as CitySearchDialogFragment
        waitUntil { dialog.view != null }
        val list = dialog.requireView().findViewById<RecyclerView>(CitySearchViewIds.cityList)
        dialog.requireView().findViewById<EditText>(CitySearchViewIds.searchInput).setText("punta")

        // This wait is the assertion: it throws after ten seconds if no result row shows.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
    }
}
