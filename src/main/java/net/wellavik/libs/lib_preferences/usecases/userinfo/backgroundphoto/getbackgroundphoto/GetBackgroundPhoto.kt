/*
 * Marker type for reading the background photo. Its empty companion object lets extensions be
 * declared on it.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.getbackgroundphoto

interface GetBackgroundPhoto {
    companion object
}
