/*
 * Builds a device display name from Build.MANUFACTURER and Build.MODEL, and adds the capitalized
 * manufacturer in front only when the model does not already contain it, comparing
 * case-sensitively.
 */
package net.wellavik.launcher.commons.data.utils

import android.os.Build

object DeviceInfo {
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.contains(manufacturer)) {
            TextFormatter.capitalizeWords(model)
        } else {
            TextFormatter.capitalizeWords(manufacturer) + " " + model
        }
    }
}
