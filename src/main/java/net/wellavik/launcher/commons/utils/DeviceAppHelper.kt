/*
 * Clipboard copy, installed-package checks and app launching, all done through the application
 * context passed to the constructor. Package checks ask the package manager for the package and
 * treat a not-found error as absent. The companion-app check picks one of two package names and
 * passes it to the general installed check.
 */
package net.wellavik.launcher.commons.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager

class DeviceAppHelper(private val appContext: Context) {

    fun copyToClipboard(label: String, textToCopy: String) {
        val mClipboard =
            appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, textToCopy)
        mClipboard.setPrimaryClip(clip)
    }

    fun containsIgnoreCase(string: String): Boolean = string.contains("uY", true)

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // Only whether this call succeeds matters; the returned info is discarded, and a
            // missing or invisible package throws NameNotFoundException, which maps to false.
            appContext.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // Checks whether the regional companion app is installed on the device
    fun isAnyWeddingAppInstalled(): Boolean {
        val packageName = if (containsIgnoreCase("US")) {
            "com.weddingwire.guests"
        } else {
            "net.wellavik.android.wedshoots"
        }
        return isPackageInstalled(
            packageName = packageName
        )
    }

    fun launchApp(appPackageName: String) {
        try {
            // Returns null when the package has no launchable activity; startActivity then throws,
            // and the catch below swallows it, so callers get no result either way.
            val intent = appContext.packageManager.getLaunchIntentForPackage(appPackageName)
            appContext.startActivity(intent)
        } catch (e: Exception) {
            // Launch failures are ignored
        }
    }

}
