/*
 * Reads and writes typed values in the default SharedPreferences for the given context, and
 * fetches that instance again on every call. Each method applies !! to the context, so a null
 * context throws NullPointerException, and a read throws ClassCastException if the key holds a
 * value of another type. When the key is absent, a read returns false, 0, an empty string or the
 * caller's default. A write commits synchronously and does nothing for a null or empty key.
 */
package net.wellavik.launcher.commons.data.utils

import android.content.Context
import androidx.preference.PreferenceManager

object PrefsHelper {
    fun contains2(context: Context?, key: String?): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context!!).contains(key)
    }

    @JvmStatic
    fun getBoolean2(context: Context?, key: String?): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context!!).getBoolean(key, false)
    }

    fun getInt2(context: Context?, key: String?): Int {
        return PreferenceManager.getDefaultSharedPreferences(context!!).getInt(key, 0)
    }

    fun getIntWithDefault(context: Context?, key: String?, defaultValue: Int): Int {
        return PreferenceManager.getDefaultSharedPreferences(context!!).getInt(key, defaultValue)
    }

    fun getLongOrZero(context: Context?, key: String?): Long {
        return PreferenceManager.getDefaultSharedPreferences(context!!).getLong(key, 0)
    }

    @JvmStatic
    fun getLong2(context: Context?, key: String?, defaultValue: Long): Long {
        return PreferenceManager.getDefaultSharedPreferences(context!!).getLong(key, defaultValue)
    }

    fun getStringOrEmpty(context: Context?, key: String?): String {
        // The platform getString is typed as nullable, so the elvis operator is needed to return a
        // non-null String.
        return PreferenceManager.getDefaultSharedPreferences(context!!).getString(key, "") ?: ""
    }

    @JvmStatic
    fun getString2(context: Context?, key: String?, defaultValue: String?): String? {
        return PreferenceManager.getDefaultSharedPreferences(context!!).getString(key, defaultValue)
    }

    @JvmStatic
    fun putBoolean(context: Context?, key: String?, value: Boolean) {
        if (key != null && key.isNotEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(context!!).edit().let {
                it.putBoolean(key, value)
                // commit writes on the calling thread, and its Boolean success result is thrown
                // away here.
                it.commit()
            }
        }
    }

    fun putInt(context: Context?, key: String?, value: Int) {
        if (key != null && key.isNotEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(context!!).edit().let {
                it.putInt(key, value)
                it.commit()
            }
        }
    }

    @JvmStatic
    fun putLong(context: Context?, key: String?, value: Long) {
        if (key != null && key.isNotEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(context!!).edit().let {
                it.putLong(key, value)
                it.commit()
            }
        }
    }

    @JvmStatic
    fun putString(context: Context?, key: String?, value: String?) {
        // A null value removes the key, because SharedPreferences.Editor.putString treats null the
        // same as remove.
        if (key != null && key.isNotEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(context!!).edit().let {
                it.putString(key, value)
                it.commit()
            }
        }
    }
}
