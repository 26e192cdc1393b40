package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersActivity
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import uy.com.casamiento.launcher.R

/**
 * The vendor hub's filters over the stand-in directory: the groups come from directory/filters,
 * a group opens on a tap, and a chosen filter ends the screen with it as the result.
 */
@RunWith(RobolectricTestRunner::class)
class VendorHubFiltersTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val base = "https://" + backend.host
        val online = object : Validatable { override fun isValid() = true }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(HttpClientModule.createModule())
            modules(module { single { TrackingHelper() } })
            modules(createVendorModule("$base/core/v7/", "$base/tools/v1/", "$base/core/v7/", online))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        backend.close()
    }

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
    fun aChosenFilterIsTheScreensResult() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FiltersActivity::class.java)
            .putExtra("groupId", "1").putExtra("sectorId", "2")
        val activity = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup().get()
        shadowOf(activity.mainLooper).idle()
        assertTrue(backend.calls.any { it.contains("directory/filters?sectorId=2") })

        val list = activity.findViewById<RecyclerView>(R.id.activityFilterRvFilters)
        list.rowWithText("Category").performClick()
        shadowOf(activity.mainLooper).idle()
        list.rowWithText("Catering").performClick()
        shadowOf(activity.mainLooper).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("native_filter", result.action)
        assertEquals("3", result.getStringExtra("sectorId"))
        assertEquals("Catering", result.getStringExtra("title"))
    }
}
