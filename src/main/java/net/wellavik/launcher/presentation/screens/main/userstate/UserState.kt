package net.wellavik.launcher.presentation.screens.main.userstate

import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView

/**
 * isLogged2 returns the in-memory flag from setLogged, which is separate from the stored
 * preference read by hasLoggedPreference.
 */
interface UserState {

    fun setViewModel(viewModel: MainScreenView?)
    fun resetUserState()
    fun hasLoggedPreference(): Boolean
    fun setLogged(logged: Boolean)
    fun isLogged2(): Boolean
    fun handleUserStatus(str: String?, isAskingUserStatus: Boolean)
    fun handleUserInfo(type: String?, data: String?)

}
