/*
 * Extends UserStateManager with the main screen's login-state and page-message operations. Its
 * save goes to handleUserStatus, so a saved status is applied as a login change.
 */
package net.wellavik.launcher.presentation.screens.main.userstate

import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import net.wellavik.libs.lib_preferences.managers.user.state.UserStateManager

interface UserState : UserStateManager {

    fun setViewModel(viewModel: MainScreenView?)
    fun resetUserState()
    fun hasLoggedPreference(): Boolean
    fun setLogged(logged: Boolean)
    /**
     * Returns the in-memory flag set by setLogged, not the stored preference that
     * hasLoggedPreference reads.
     */
    fun isLogged2(): Boolean
    fun handleUserStatus(str: String?, isAskingUserStatus: Boolean)
    fun handleUserInfo(type: String?, data: String?)
    /** The site pages already answered the GUID request in this session. */
    fun isGuidRequested(): Boolean
    fun setGuidRequested(requested: Boolean)

    override fun save(status: String?, isAskingUserStatus: Boolean) = handleUserStatus(status, isAskingUserStatus)

}
