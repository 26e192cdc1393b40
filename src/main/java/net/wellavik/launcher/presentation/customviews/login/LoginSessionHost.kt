/*
 * Wires a LoginJavascriptProxy's incoming listeners to its outgoing ones, logging each call under
 * loginTag. Each target listener is read when the call arrives, so setUpBindings may run before
 * the targets are assigned, and a null target is skipped. The session-status listener uses
 * userHasLoggedInformed so that the done callback fires only once. The tracking listener forwards
 * pairs to the default EventBus.
 */
package net.wellavik.launcher.presentation.customviews.login

import net.wellavik.launcher.commons.data.eventbusmodel.EventMessage
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.LoginJavascriptProxy

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

internal interface LoginSessionHost {
    var userHasLoggedInformed: Boolean

    /** The tag of the login page's log lines. */
    val loginTag: String get() = "LoginWebView"

    // Wires the login page's javascript callbacks to the native listeners
    fun LoginJavascriptProxy.setUpBindings() {
        loginCloseListener = {
            Timber.tag(loginTag).d("googleLogin")
            loginRetryListener?.invoke()
        }
        loginErrorListener = {
            Timber.tag(loginTag).d("googleLoginWithCallback")
            loginTokenListener?.invoke(it)
        }
        loginHideListener = {
            Timber.tag(loginTag).d("appFacebookLogin")
            loginCancelListener?.invoke()
        }
        loginSuccessListener = {
            Timber.tag(loginTag).d("facebookLoginWithCallback")
            loginCaptchaListener?.invoke(it)
        }
        loginStatusListener = {
            Timber.tag(loginTag).d("onVerificaComSessionResult")
            if (!it.isNullOrEmpty() && it == "true" && !this@LoginSessionHost.userHasLoggedInformed) {
                this@LoginSessionHost.userHasLoggedInformed = true
                loginDoneListener?.invoke()
            }
        }
        loginPusherListener = { tmsId, trackData ->
            Timber.tag(loginTag).d("trackNative")
            if (tmsId != null && trackData != null) {
                val list = arrayListOf(tmsId, trackData)
                EventBus.getDefault().post(EventMessage("EVENT_GENERIC_TRACK_NATIVE", list))
            }
        }
    }
}
