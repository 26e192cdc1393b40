package net.wellavik.launcher.presentation.vendors

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.wellavik.data.network.service.vendors.DirectoryService
import net.wellavik.data.network.service.vendors.FilterExtendedService
import net.wellavik.domain.vendors.filters.FilterCitiesRepository
import net.wellavik.domain.vendors.filters.FilterExtendedRepository
import net.wellavik.domain.vendors.filters.FiltersCitiesMapper
import net.wellavik.domain.vendors.filters.FiltersExtendedMapper
import net.wellavik.domain.vendors.filters.VendorsByNameMapper
import net.wellavik.domain.vendors.filters.VendorsByNameRepository
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.launcher.presentation.PresentationTestSetup
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.FiltersExpandedActivity
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpandedMapper
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTrackerImpl
import net.wellavik.launcher.tracking.utils.TrackingHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/**
 * The expanded vendor filters screen over the stand-in directory: its groups come from
 * directory/filters/extended, a group opens on a tap, options are ticked, and "see results" ends
 * the screen with the ticked options as its result.
 */
@RunWith(RobolectricTestRunner::class)
class ExpandedFiltersTest {

    /**
     * A new backend for each test; the tests read its calls list to check which requests were
     * sent.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // Started first because PresentationTestSetup.start takes it.
        backend = StandInBackend.start()
        val context: Context = RuntimeEnvironment.getApplication()
        // a device has an ANDROID_ID; the web views' user agent reads it
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "standin-device")
        // FirebaseApp.initializeApp throws if the default app already exists, which is why
        // tearDown clears the instances after every test.
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId(KaluesProvider.getFirebaseAppId()).setApiKey(KaluesProvider.getFirebaseApiKey())
            .setProjectId("standin").build())
        // Initialised with the application context and a deep-link tracker, then passed to the
        // view model.
        val tracking = TrackingHelper().apply { init(context); setDeepLinkTracker(DeepLinkTrackerImpl()) }
        // Declared before the module so the factory lambda can capture it; reading it before the
        // assignment below throws.
        lateinit var anonymous: net.wellavik.framework.network.RestClient
        val filters = module {
            // the screen view model the fragment shares with its activity, as the home-screen module declares it
            viewModel { ScreenViewModel() }
            // Each resolution builds one DirectoryService, which the cities and by-name
            // repositories share.
            viewModel {
                val directory = anonymous.client.create(DirectoryService::class.java)
                ExpandedFiltersViewModel(
                    RuntimeEnvironment.getApplication(), tracking,
                    FilterExtendedRepository(anonymous.client.create(FilterExtendedService::class.java), FiltersExtendedMapper()),
                    FilterCitiesRepository(directory, FiltersCitiesMapper()),
                    FiltersExpandedMapper(),
                    VendorsByNameRepository(directory, VendorsByNameMapper())
                )
            }
        }
        // The second value of the pair returned by start is the RestClient that the factory reads.
        anonymous = PresentationTestSetup.start(backend, filters).second
    }

    @After
    fun tearDown() {
        // Koin is stopped before the setup is stopped.
        stopKoin()
        PresentationTestSetup.stop()
        FirebaseApp.clearInstancesForTest()
        backend.close()
    }

    /**
     * Lays out at 1080 by 20000 px so that rows are bound, then returns the first row containing a
     * TextView whose whole text equals text. findViewsWithText matches by case-insensitive
     * containment, so the equality check stops "Parking lot" from matching "Parking". first throws
     * if no row matches.
     */
    private fun RecyclerView.rowWithText(text: String): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it) }.first { row ->
            val texts = ArrayList<View>()
            row.findViewsWithText(texts, text, View.FIND_VIEWS_WITH_TEXT)
            texts.any { (it as TextView).text.toString() == text }
        }
    }

    @Test
    fun tickedOptionsAreTheScreensResult() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FiltersExpandedActivity::class.java)
            .putExtra(FiltersExpandedActivity.EXTRA_QUERY, hashMapOf("id_sector" to "1"))
        val activity = Robolectric.buildActivity(FiltersExpandedActivity::class.java, intent).setup().get()
        shadowOf(activity.mainLooper).idle()
        // The first request carries id_sector=1, taken from the query passed in the intent.
        assertTrue(backend.calls.any { it.startsWith("GET /core/v7/directory/filters/extended?id_sector=1") })

        val list = activity.findViewById<RecyclerView>(ViewIds.rv_filters)
        // Tapping a group title opens it, and the idle that follows lets its options bind before
        // they are tapped.
        list.rowWithText("Services").performClick()
        shadowOf(activity.mainLooper).idle()
        list.rowWithText("Parking").performClick()
        list.rowWithText("Price").performClick()
        shadowOf(activity.mainLooper).idle()
        // Price was opened and idled before this tap, so its option rows exist.
        list.rowWithText("500 to 2000").performClick()
        shadowOf(activity.mainLooper).idle()

        activity.findViewById<View>(uy.com.casamiento.launcher.R.id.applyFiltersButton).performClick()
        shadowOf(activity.mainLooper).idle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val selection = result.getSerializableExtra("result") as HashMap<String, Any>
        // Ticking Parking gives the faqs set {"1"}, and ticking 500 to 2000 gives the
        // popularPriceRange set {"2"}.
        assertEquals(setOf("1"), selection["faqs"])
        assertEquals(setOf("2"), selection["popularPriceRange"])
    }

    @Test
    fun aFiltersScreenTheSystemRecreatesKeepsItsQuery() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FiltersExpandedActivity::class.java)
            .putExtra(FiltersExpandedActivity.EXTRA_QUERY, hashMapOf("id_sector" to "1"))
        val controller = Robolectric.buildActivity(FiltersExpandedActivity::class.java, intent).setup()
        // A rotation: the system builds the fragment again with its empty constructor.
        controller.recreate()
        shadowOf(controller.get().mainLooper).idle()
        // Every extended-filters request, including any sent after recreation, must still carry
        // id_sector=1.
        assertTrue(backend.calls.filter { "filters/extended" in it }.all { "id_sector=1" in it })
    }

    @Test
    fun aFilterOptionGoesThroughAParcel() {
        val group = FilterGroup("Services", FilterGroup.GroupVisualType.DEFAULT)
        val child = FilterExpandedChild(group, "Parking", "1", FilterExpandedChild.ChildType.FAQS, FilterExpandedChild.VisualType.CHECK_BOX, null, true)
        // The child holds its group, and the group lists the child, so writing the child also has
        // to carry its group.
        group.items.add(child)
        // The data position is reset to 0 after writing so that the read starts from the beginning
        // of the parcel.
        val parcel = Parcel.obtain().apply { writeParcelable(child, 0); setDataPosition(0) }
        val read = parcel.readParcelable<FilterExpandedChild>(FilterExpandedChild::class.java.classLoader)!!
        // Checking the group title shows that the group came through the parcel along with the
        // child.
        assertEquals(listOf("Parking", "Services"), listOf(read.title, read.group.title))
    }
}
