package net.wellavik.launcher.presentation.customviews.login

import net.wellavik.launcher.commons.data.eventbusmodel.EventMessage
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.LoginJavascriptProxy

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Implementers hold the flag that keeps the logged-in notification to a single delivery.
 */
internal interface LoginSessionHost {
    var userHasLoggedInformed: Boolean

    // Wires the login page's javascript callbacks to the native listeners
    fun LoginJavascriptProxy.setUpBindings() {
        loginCloseListener = {
            Timber.tag(loginTag).a("googleLogin")
            loginRetryListener?.invoke()
        }
        loginErrorListener = {
            Timber.tag(loginTag).a("googleLoginWithCallback")
            loginTokenListener?.invoke(it)
        }
        loginHideListener = {
            Timber.tag(loginTag).a("appFacebookLogin")
            loginCancelListener?.invoke()
        }
        loginSuccessListener = {
            Timber.tag(loginTag).a("facebookLoginWithCallback")
            loginCaptchaListener?.invoke(it)
        }
        loginStatusListener = {
            Timber.tag(loginTag).a("onVerificaComSessionResult")
            if (!it.isNullOrEmpty() && it == "true" && !this@LoginSessionHost.userHasLoggedInformed) {
                this@LoginSessionHost.userHasLoggedInformed = true
                loginDoneListener?.invoke()
            }
        }
        loginPusherListener = { tmsId, trackData ->
            Timber.tag(loginTag).a("trackNative")
            if (tmsId != null && trackData != null) {
                val list = arrayListOf(tmsId, trackData)
                EventBus.getDefault().l(EventMessage("EVENT_GENERIC_TRACK_NATIVE", list))
            }
        }
    }
}
