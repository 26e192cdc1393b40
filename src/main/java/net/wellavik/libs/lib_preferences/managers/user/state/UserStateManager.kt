package net.wellavik.libs.lib_preferences.managers.user.state

/**
 * Saves the user's logged-in state as the web reports it ("true" when logged in), with whether it
 * answers a status request.
 */
interface UserStateManager {
    /**
     * status may be null. isAskingUserStatus tells a reply to a status request apart from an
     * unprompted report.
     */
    fun save(status: String?, isAskingUserStatus: Boolean)
}
