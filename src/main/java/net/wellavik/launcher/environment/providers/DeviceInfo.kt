/*
 * Reads the installed app's version name and the device's ANDROID_ID from the Android framework
 * for a given Context.
 */
package net.wellavik.launcher.environment.providers

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

object DeviceInfo {
    @JvmStatic
    fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
    }
}
