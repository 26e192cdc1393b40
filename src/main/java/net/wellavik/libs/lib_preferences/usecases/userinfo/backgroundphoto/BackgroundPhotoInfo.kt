/*
 * Gives implementers a default key under the "UserInfo" preference name, shared by the background
 * photo readers and writers.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto

import net.wellavik.libs.lib_preferences.usecases.PreferenceUseCase

interface BackgroundPhotoInfo : PreferenceUseCase {
    override val key: String get() = "user_background_photo"
    override val preferenceName: String get() = "UserInfo"
}
