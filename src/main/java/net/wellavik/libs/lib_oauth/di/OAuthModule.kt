/*
 * Builds a Koin module that wires the Facebook and Google sign-in managers. The callback manager,
 * login manager and activity-result dispatcher are singletons, created once per Koin container.
 * Each authenticator is a factory that needs the Activity as a parameter when it is looked up.
 */
package net.wellavik.libs.lib_oauth.di

import android.app.Activity

import com.facebook.CallbackManager
import com.facebook.login.LoginManager

import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultDispatcher
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator

import org.koin.dsl.bind
import org.koin.dsl.module

fun createOAuthModule(googleServerClientId: String) = module {

    single { CallbackManager.Factory.create() } bind CallbackManager::class
    single { LoginManager.getInstance() } bind LoginManager::class
    // The bind to ActivityResultManager lets the Google factory below fetch this dispatcher by
    // that interface.
    single { ActivityResultDispatcher() } bind ActivityResultManager::class

    // Callers must supply the Activity via parametersOf, and each lookup builds a new manager.
    factory { (activity: Activity) ->
        FacebookAuthManager(
            loginManager = get(),
            callbackManager = get(),
            activity = activity
        )
    } bind FacebookAuthenticator::class

    factory { (activity: Activity) ->
        GoogleAuthManager(
            serverClientId = googleServerClientId,
            callbackManager = get<ActivityResultManager>(),
            activity = activity
        )
    } bind GoogleAuthenticator::class
}
