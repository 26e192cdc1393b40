/*
 * Opens the debug options with a simulated shake, types a new API host into the dialog, and checks
 * that a service built afterwards from UrlProvider's URLs reaches the test backend. The backend,
 * network, host activity and get are inherited from CoreDomainTest; this class adds only the debug
 * options module for version "8.15.1". UrlProvider is initialized over the default shared
 * preferences, and the test expects the host saved from the dialog to be read from there by the
 * module built after the save.
 */
package net.wellavik.planner.features

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.example.feature_debug_options.R
import net.wellavik.core.CoreDomainTest
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.core.core_domain_locations.usecases.searchcitylist.SearchCityListUseCase
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.features.debug_options.DebugOptionsController
import net.wellavik.planner.features.debug_options.di.DebugOptionsModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class DebugOptionsTest : CoreDomainTest() {

    private val app = RuntimeEnvironment.getApplication()

    override fun modules() = listOf(DebugOptionsModule.createModule(app, "8.15.1"))

    @Test
    fun aHostSavedAfterAShakeIsTheOneTheNextStartCalls() {
        // The application is marked debuggable before the controller is shown.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // as MainApplication.initEnvironment
        UrlProvider.initialize(object : PreferenceStore {
            override fun getString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
        }, object : StringResolver {
            override fun getString(resId: Int) = app.getString(resId)
        }, 0)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The accelerometer is registered with the shadow SensorManager so that the controller has
        // a sensor to listen to.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensors).addSensor(it) }
        val activity = hostActivity()
        get<DebugOptionsController>().show(activity, activity.layoutInflater)

        // Seven readings 50 ms apart (timestamps are in nanoseconds), with 20 on x and gravity on
        // z, make up the shake that opens the dialog.
        for (i in 0..6) shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(20f, 0f, 9.8f))
                .setTimestamp(i * 50_000_000L).build()
        )
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The subdomain field starts filled with "api".
        assertEquals("api", dialog.findViewById<EditText>(R.id.subdomain_api)!!.text.toString())
        // the API host becomes this machine's stand-in: "127.0.0" + "." + "1:port"
        dialog.findViewById<EditText>(R.id.subdomain_api)!!.setText("127.0.0")
        dialog.findViewById<EditText>(R.id.domain_name)!!.setText("1:${backend.port}")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the positive button's work finish before the URLs are read.
        shadowOf(Looper.getMainLooper()).idle()

        // the next start builds the services' base URLs from the preferences (MainApplication.initKoin)
        loadKoinModules(LocationModule.createModule(UrlProvider.getAppUsersUrl() + "/" + UrlProvider.getOnboardingVersion() + "/", network))
        // Searching "monte" through the new base URL must return exactly one city, Montevideo,
        // from the backend.
        val cities = get<SearchCityListUseCase>().searchCities("monte", "1", City::class).blockingGet().value()
        assertEquals(listOf("Montevideo"), cities.map { it.desc })
    }
}
