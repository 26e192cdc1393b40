/*
 * Reads the device's Settings.Secure ANDROID_ID through a context's content resolver, as a plain
 * function and a Context extension.
 */
package net.wellavik.libraries.android.classes

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

@SuppressLint("HardwareIds")
fun getAndroidId(context: Context): String? {
  return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

/**
 * JvmName keeps this extension from clashing with the top-level getAndroidId, which compiles to
 * the same static signature.
 */
@JvmName("getAndroidIdOf")
fun Context.getAndroidId(): String? = getAndroidId(this)
