/*
 * Exposes the reset-password screen state as LiveData and the action that starts a
 * password-recovery request for an email.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState

interface ResetPasswordContract {

    val viewState: LiveData<ViewState<*>>

    fun recoverPassword(email: String)
}
