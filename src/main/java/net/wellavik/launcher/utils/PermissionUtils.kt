package net.wellavik.launcher.utils

import android.content.pm.PackageManager

/**
 * Reads the results of a permission request.
 */
object PermissionUtils {
    /**
     * Empty results count as none denied; allGranted adds the emptiness check.
     */
    fun isAnyDenied(grantResults: IntArray): Boolean = grantResults.any { it != PackageManager.PERMISSION_GRANTED }

    /** False for an empty result, which is what a cancelled request gives. */
    fun allGranted(grantResults: IntArray): Boolean = grantResults.isNotEmpty() && !isAnyDenied(grantResults)
}
