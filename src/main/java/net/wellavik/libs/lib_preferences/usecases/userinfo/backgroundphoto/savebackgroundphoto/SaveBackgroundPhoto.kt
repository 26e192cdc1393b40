/*
 * Contract for storing the user's background photo as one string value.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.savebackgroundphoto

interface SaveBackgroundPhoto {
    fun saveBackgroundPhoto(value: String)
}
