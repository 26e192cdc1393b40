package net.wellavik.launcher.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks the main screen's activity for permissions; its onRequestPermissionsResult handles each
 * request code.
 */
class PermissionHelper(private val activity: Activity?) {

    /**
     * False without an activity, so request then asks for nothing and returns false.
     */
    fun isGranted(vararg permissions: String): Boolean = activity != null &&
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /** Returns true when every permission is already granted, else asks for them under requestCode. */
    fun request(requestCode: Int, vararg permissions: String): Boolean {
        if (isGranted(*permissions)) return true
        // The answer arrives later in the activity's onRequestPermissionsResult under requestCode.
        activity?.let { ActivityCompat.requestPermissions(it, arrayOf(*permissions), requestCode) }
        return false
    }
}
