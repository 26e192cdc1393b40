/*
 * Shows an explanation screen for the fine-location permission and hands the outcome back to the
 * caller as the activity result. Each time the activity is created, it calls
 * savePermissionDialogDate on the injected location manager and then wires two buttons. One button
 * asks the system for fine location under REQUEST_LOCATION. The other sets RESULT_CANCELED and
 * finishes. The system's answer arrives in onRequestPermissionsResult, which sets the result and
 * passes the grant results on to PermissionResultHandler.
 */
package net.wellavik.launcher.views.activities

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import net.wellavik.launcher.databinding.ActivityPermissionBinding
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.utils.PermissionResultHandler
import net.wellavik.launcher.utils.PermissionUtils
import org.koin.android.ext.android.inject

/**
 * Explains why the vendor lists want the device's location and asks for it; the caller gets
 * RESULT_OK when it was granted.
 */
class PermissionActivity : AppCompatActivity() {

    private val locationManager: WebViewLocationManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs on every creation, including re-creation after a configuration change, before
        // the user has pressed anything.
        locationManager.savePermissionDialogDate()
        binding.enable.setOnClickListener {
            // Nothing is checked first, so the system is asked even when the permission is already
            // held.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
        binding.dismiss.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION) {
            // Only the result is set here; this method does not finish the activity. An empty
            // grantResults counts as not granted.
            setResult(if (PermissionUtils.allGranted(grantResults)) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            PermissionResultHandler.handleLocationPermissionResult(this, grantResults)
        }
    }

    private companion object {
        /**
         * This code is matched again in onRequestPermissionsResult, and that method ignores any
         * other code.
         */
        const val REQUEST_LOCATION = 1
    }
}
