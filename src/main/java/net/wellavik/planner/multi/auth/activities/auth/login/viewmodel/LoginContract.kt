/*
 * Login API for the screen: the email, Google and Facebook calls return nothing, and their results
 * arrive through the viewState LiveData.
 */
package net.wellavik.planner.multi.auth.activities.auth.login.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState

interface LoginContract {
    val viewState: LiveData<ViewState<*>>

    fun login(email: String, password: String)
    fun loginWithGoogle(activity: Activity)
    fun loginWithFacebook(activity: Activity)

}
