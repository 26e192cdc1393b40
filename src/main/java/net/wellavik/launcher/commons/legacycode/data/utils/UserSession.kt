/*
 * Singleton holding the one current User; the setters change that object in place, so every
 * reference from user, current or getCurrentUser sees them.
 */
package net.wellavik.launcher.commons.legacycode.data.utils

import net.wellavik.launcher.commons.legacycode.api.models.User

object UserSession {
    var user: User = User()
        private set

    @JvmStatic
    val instance: UserSession get() = this

    fun setCustomUserId(customUserId: String?) {
        user.idCustomUser = customUserId
    }

    fun setDeviceToken(deviceToken: String?) {
        user.deviceToken = deviceToken
    }

    fun getCurrentUser(): User = user

    fun current(): User = user

    fun setUserAgent(userAgent: String){
        user.userAgent = userAgent
    }
}
