/*
 * Reports whether the tutorial flag is stored as true; null preferences or a missing key give
 * false.
 */
package net.wellavik.launcher.utils

import android.content.SharedPreferences

object TutorialPreferences {

    fun isTutorialShown(sharedPreferences: SharedPreferences?): Boolean {
        return sharedPreferences != null &&
            sharedPreferences.getBoolean("TutorialActivity\$Show", false)
    }
}
