/*
 * Tracks the device location and the user's chosen city for web pages, keeping flags, dates and
 * city fields in shared preferences. fetchLocation marks the update as done, builds an Rx location
 * request from the network provider, keeps a fix with non-zero coordinates in lastLocation and
 * pushes it into the page through JavaScript. The permission screen is opened through the
 * PermissionLauncher only when no showing date is stored or the stored one is over three days away
 * from now. The selected city is saved as five strings plus a home flag and read back as null when
 * all five strings are null.
 */
package net.wellavik.launcher.presentation.screens.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import io.reactivex.functions.Consumer
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.core.NavigableHost
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.core.navigation.PermissionLauncher
import net.wellavik.launcher.presentation.screens.providers.ProvidersController
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.City
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import uy.com.casamiento.launcher.R

class WebViewLocationManager(private val navigator: PermissionLauncher) {

    /**
     * Set only by fetchLocation, and only with a fix whose latitude and longitude are both
     * non-zero; the getters below still treat a zero coordinate as no location.
     */
    var lastLocation: Location? = null
        private set

    /**
     * Runs at most until the first fetch, since fetchLocation sets the updated flag and nothing in
     * this class resets it; requestLocationUpdate skips this check.
     */
    fun fetchLocationIfAllowed(view: NavigableHost) {
        if (hasLocationPermission() && !hasUpdatedLocation()) {
            fetchLocation(view)
        }
    }

    fun clearLastLocation() {
        lastLocation = null
    }

    fun clearSelectedCity() {
        saveSelectedCity(null)
    }

    /**
     * Gives an empty string when nothing is stored; saveGeoPreferencesId never writes a null or
     * empty id.
     */
    fun getGeoPreferencesId(): String =
        PrefsHelper.getString2(MainApplication.instance, "PREFERENCE_KEY_GEO_PREFERENCES_ID", "").orEmpty()

    /**
     * Null when there is no fix or either coordinate is exactly 0.0; for example latitude -34.9
     * with longitude 0.0 gives null, and getLongitude follows the same rule.
     */
    fun getLatitude(): String? =
        lastLocation?.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }?.latitude?.toString()

    fun getLongitude(): String? =
        lastLocation?.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }?.longitude?.toString()

    /**
     * The limit is 3 * 24 * 3,600,000 = 259,200,000 ms, three days, which fits in an Int. A
     * showing two days ago gives 172,800,000 and false; with no stored date the -1 default puts
     * the gap near the current epoch time, so it gives true. abs makes a stored date in the future
     * count as well.
     */
    fun isPermissionDialogDue(): Boolean {
        val now = Date().time
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
            ?.run { abs(getLong("permissionActivityDateAppearance", -1) - now) > 3 * 24 * 3600_000 }
            ?: false
    }

    fun hasUpdatedLocation(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
            ?.getBoolean("hasDoneUpdateLocation", false) ?: false

    /**
     * Checks only fine location, the same permission that requestLocationPermission asks for.
     */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(MainApplication.instance, Manifest.permission.ACCESS_FINE_LOCATION)
            .let { it == PackageManager.PERMISSION_GRANTED }

    /**
     * True when either the GPS or the network provider is switched on.
     */
    fun isLocationProviderEnabled(): Boolean {
        val app = MainApplication.instance
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsEnabled || networkEnabled
    }

    fun hasValidLocation(): Boolean = lastLocation?.let { it.latitude != 0.0 && it.longitude != 0.0 } ?: false

    /**
     * -1 is the default for an unsaved date, so any saved value means shown; with no preferences
     * object it answers true, which blocks the first-showing path.
     */
    fun wasPermissionDialogShown(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
            ?.getLong("permissionActivityDateAppearance", -1)
            ?.let { it != -1L }
            ?: true

    /**
     * Holds only on tab index 1, and it is a prefix match, so sub-paths and query strings under
     * the vendors path also count.
     */
    fun isVendorsUrl(url: String, tabIndex: Int): Boolean =
        tabIndex == 1 && url.startsWith(UrlProvider.getWebBaseUrl() + MainApplication.instance.getString(R.string.path_vendors))

    fun promptForLocation(context: Context) {
        if (!hasLocationPermission()) {
            navigateToPermissionScreen(context, -1)
        }
    }

    /**
     * Does not save the showing date itself; until savePermissionDialogDate runs, each call passes
     * the check again. An IllegalStateException from starting the activity is swallowed, so the
     * caller gets no signal.
     */
    fun navigateToPermissionScreen(context: Context, requestCode: Int) {
        if (!wasPermissionDialogShown() || isPermissionDialogDue()) {
            try {
                navigator.startPermissionActivity(context, requestCode)
            } catch (e: IllegalStateException) {
                // Navigation failures are ignored
            }
        }
    }

    /**
     * Opens the permission screen only for a vendors URL on tab 1 while fine location is not
     * granted.
     */
    fun navigateIfVendorsUrl(context: Context, urlString: String, requestCode: Int, tabIndex: Int) {
        if (isVendorsUrl(urlString, tabIndex) && !hasLocationPermission()) {
            navigateToPermissionScreen(context, requestCode)
        }
    }

    /**
     * commit writes synchronously, so a check made right after this sees the new date.
     */
    fun savePermissionDialogDate() {
        PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
            ?.edit()
            ?.putLong("permissionActivityDateAppearance", Date().time)
            ?.commit()
    }

    fun markLocationUpdated() {
        PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
            ?.edit()
            ?.putBoolean("hasDoneUpdateLocation", true)
            ?.commit()
    }

    /**
     * A null or empty id is ignored, so the stored id stays as it was.
     */
    fun saveGeoPreferencesId(geoPreferencesId: String?) {
        geoPreferencesId?.takeIf { it.isNotEmpty() }?.let {
            PrefsHelper.putString(MainApplication.instance, "PREFERENCE_KEY_GEO_PREFERENCES_ID", it)
        }
    }

    /**
     * Builds a City from the five stored strings and returns null when all five are null.
     */
    fun getLastSelectedCity(): City? {
        return City(
            townId = PrefsHelper.getString2(MainApplication.instance, "PREFERENCE_KEY_LAST_CITY_SELECTED_TOWN_ID", null),
            townName = PrefsHelper.getString2(MainApplication.instance, "PREFERENCE_KEY_LAST_CITY_SELECTED_TOWN_NAME", null),
            regionId = PrefsHelper.getString2(MainApplication.instance, "PREFERENCE_KEY_LAST_CITY_SELECTED_REGION_ID", null),
            regionName = PrefsHelper.getString2(MainApplication.instance, "PREFERENCE_KEY_LAST_CITY_SELECTED_REGION_NAME", null),
            geozoneId = PrefsHelper.getString2(MainApplication.instance, "PREFERENCE_KEY_LAST_CITY_SELECTED_GEOZONE_ID", null),
        ).apply {
            // With the flag off, home keeps whatever value City gives it by default.
            if (FeatureFlags.isHomeCityEnabled())
                home = PrefsHelper.getBoolean2(
                    MainApplication.instance,
                    "PREFERENCE_KEY_LAST_CITY_SELECTED_IS_HOME"
                )
        }.takeIf { it.regionId != null || it.townId != null || it.geozoneId != null || it.regionName != null || it.townName != null }
    }

    /**
     * Uses request code 2 for the system permission dialog; a null activity does nothing.
     */
    fun requestLocationPermission(activity: Activity?) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2)
        }
    }

    fun requestLocationUpdate(screen: NavigableHost) {
        if (hasLocationPermission()) {
            fetchLocation(screen)
        } else {
            requestLocationPermission(screen.hostActivity)
        }
    }

    /**
     * The updated flag is set before the request runs, so a failed or zero-only result still
     * counts as done for fetchLocationIfAllowed.
     */
    fun fetchLocation(screen: NavigationEntry) {
        markLocationUpdated()
        // Combines a last known network fix, given two hours, with a live network request, given
        // five seconds.
        val locationRequest = ru.solodovnikov.rx2locationmanager.LocationRequestBuilder(MainApplication.instance)
            .addLastLocation(
                LocationManager.NETWORK_PROVIDER,
                ru.solodovnikov.rx2locationmanager.LocationTime(2, TimeUnit.HOURS),
                ru.solodovnikov.rx2locationmanager.IgnoreErrorTransformer(null)
            )
            .addRequestLocation(
                LocationManager.NETWORK_PROVIDER,
                ru.solodovnikov.rx2locationmanager.LocationTime(5, TimeUnit.SECONDS),
                ru.solodovnikov.rx2locationmanager.IgnoreErrorTransformer(null)
            )
        // A new Location has latitude and longitude 0.0, so this default is filtered out by the
        // check below and never reaches lastLocation or the page.
        locationRequest.setDefaultLocation(Location(LocationManager.NETWORK_PROVIDER))
        // The subscription is not kept; fixes go to the lambda below and stream errors to
        // LogErrorConsumer.
        locationRequest
            .create()
            .subscribe(
                { location: Location? ->
                    try {
                        // The script passes the fix to mobile_common_geoLocation, and if that call
                        // throws in the page it calls appRemoveGeolocationPermission on the
                        // androidAppUsersProxy bridge. A screen that is neither a WebPageHost nor
                        // a ProvidersController only gets lastLocation updated.
                        if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                            lastLocation = location
                            (screen as? WebPageHost)?.webView?.runJavascript(
                                "try {" + "mobile_common_geoLocation({ " +
                                        "coords: {latitude: ${location.latitude}, " +
                                        "longitude: ${location.longitude}}, " +
                                        "timestamp: Date.now() }) " +
                                        "} catch(err) { androidAppUsersProxy.appRemoveGeolocationPermission(); }"
                            )
                            (screen as? ProvidersController)?.reload()
                        }
                    } catch (t: Throwable) {
                        // Errors thrown while handling a fix are printed here and do not reach the
                        // stream's error consumer.
                        t.printStackTrace()
                    }
                },
                LogErrorConsumer
            )
    }

    /**
     * Logs stream errors through Timber as errors.
     */
    object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            timber.log.Timber.e(throwable)
        }
    }

    /**
     * A null city writes null for all five strings and false for home; the six writes are separate
     * calls, with no single transaction.
     */
    fun saveSelectedCity(city: City?) {
        PrefsHelper.putString(
            MainApplication.instance,
            "PREFERENCE_KEY_LAST_CITY_SELECTED_REGION_ID",
            city?.regionId
        )
        PrefsHelper.putString(
            MainApplication.instance,
            "PREFERENCE_KEY_LAST_CITY_SELECTED_TOWN_ID",
            city?.townId
        )
        PrefsHelper.putString(
            MainApplication.instance,
            "PREFERENCE_KEY_LAST_CITY_SELECTED_GEOZONE_ID",
            city?.geozoneId
        )
        PrefsHelper.putString(
            MainApplication.instance,
            "PREFERENCE_KEY_LAST_CITY_SELECTED_REGION_NAME",
            city?.regionName
        )
        PrefsHelper.putString(
            MainApplication.instance,
            "PREFERENCE_KEY_LAST_CITY_SELECTED_TOWN_NAME",
            city?.townName
        )
        PrefsHelper.putBoolean(
            MainApplication.instance,
            "PREFERENCE_KEY_LAST_CITY_SELECTED_IS_HOME",
            city?.home ?: false
        )
    }
}
