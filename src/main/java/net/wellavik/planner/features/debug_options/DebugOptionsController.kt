/*
 * Opens the debug options dialog when the device is shaken. show registers a new ShakeDetector on
 * the sensor service, and its listener opens a single, lazily built DebugOptionsDialog with the
 * arguments of that show call. stopShakeDetection stops the detector and drops it.
 */
package net.wellavik.planner.features.debug_options

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.hardware.SensorManager
import android.view.LayoutInflater
import androidx.preference.PreferenceManager
import com.squareup.seismic.ShakeDetector

internal class DebugOptionsController(app: Application, private val appVersion: String) {
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * This is read once, and the dialog refuses to open unless the app is debuggable.
     */
    private val debuggable = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
    private val settings = lazy { DebugOptionsDialog(debuggable, sharedPreferences, appVersion) }
    private val dialog: DebugOptionsDialog get() = settings.value
    private var shakeDetector: ShakeDetector? = null

    // Shaking the device opens the debug options dialog
    fun show(
        context: Context,
        layoutInflater: LayoutInflater,
        showRestartToast: Boolean = false,
    ) {
        // The earlier detector is stopped first, so only one sensor listener stays registered
        // across repeated show calls.
        stopShakeDetection()
        shakeDetector =
            ShakeDetector(
                ShakeDetector.Listener {
                    dialog.show(context, layoutInflater, showRestartToast)
                },
            ).also { it.start(sensorManager) }
    }

    fun stopShakeDetection() {
        shakeDetector?.stop()
        shakeDetector = null
    }
}
