package net.wellavik.launcher.utils

import android.Manifest
import android.app.Activity
import android.os.Build
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.presentation.screens.providers.ProvidersController
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.views.activities.PermissionActivity
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.navigation_structure.interfaces.Controller
import org.koin.core.KoinComponent
import org.koin.core.inject

object PermissionResultHandler: KoinComponent {

    private val plannerNavigation: DeepNavigationPlanner by inject()
    private val events: EventStreams by inject()
    /**
     * Handles the permission result for location permissions.
     */
    fun handleLocationPermissionResult(
        activity: Activity,
        grantResults: IntArray
    ): Boolean {
        // True only on versions above M, with no rationale to show, and with the permission
        // refused: the refusal is final, so the caller tells the person.
        val showDialog = Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && !activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtils.allGranted(grantResults)

        (activity as? PermissionActivity)?.finish()

        // Denial posts a progress event carrying true.
        if (!PermissionUtils.allGranted(grantResults)) {
            events.progressEvents.postValue(ConsumableEvent(true))
        }

        return showDialog
    }

    /**
     * Handles the permission result for geolocation permissions.
     */
    fun handleGeolocationPermissionResult(
        activity: Activity,
        geolocationManager: WebViewLocationManager,
        grantResults: IntArray
    ): Boolean {
        val showDialog = Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && !activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtils.allGranted(grantResults)

        // Reads the current navigation entry at the moment the result arrives.
        val currentController: Controller = plannerNavigation.getCurrentEntry() ?: return showDialog

        // On grant the location is fetched. On denial, a spotlight is shown only when the current
        // controller is a ProvidersController.
        if (PermissionUtils.allGranted(grantResults)) {
            geolocationManager.fetchLocation(currentController)
        } else {
            val navigationRootController = currentController as? ProvidersController
            navigationRootController?.providersScreen?.showSpotlight()
        }

        return showDialog
    }
}
