/*
 * Drives the Facebook and Google sign-in flows of the OAuth module end to end under Robolectric,
 * against a StandInBackend that holds the signed-in accounts. setUp starts the backend, points the
 * Facebook SDK at it, starts Koin with the OAuth module and only then builds the activity that
 * koinGet hands to each resolved object. Each test asks an authenticator for a Single, takes the
 * activity-for-result it started, feeds a result back through ActivityResultManager and waits on
 * the main looper for the value. tearDown stops Koin before closing the backend.
 */
package net.wellavik.libs.lib_oauth

import android.app.Activity
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.login.FacebookLoginStandIn
import io.reactivex.Single
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.lib_oauth.di.createOAuthModule
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.signin.GoogleSignInStandIn
import stubs.signin.facebookDomain
import stubs.signin.signIn

@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    private lateinit var backend: StandInBackend
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        // as the app's start does (AnalyticsInitializer), with the SDK's Graph calls kept on this machine
        FacebookSdk.setFacebookDomain(backend.facebookDomain())
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(createOAuthModule("stand-in-server-client-id"))
        }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Each lookup passes the test activity as the Koin parameter, so objects that take an activity
     * get the one whose started activities the tests inspect.
     */
    private inline fun <reified T : Any> koinGet(): T = GlobalContext.get().koin.get { parametersOf(activity) }

    /** Runs the main looper until [single] has its value (SDK callbacks come back on the main thread). */
    private fun <T> await(single: Single<T>): T {
        val observer = single.test()
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds of sleeping, before
        // the Single counts as never answering.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (observer.valueCount() > 0) return observer.values()[0]
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun facebookSignInHandsBackTheAccountToken() {
        val account = backend.signIn("facebook", "Ana Silva", "ana@example.com")
        val facebook = koinGet<FacebookAuthenticator>()

        val token = facebook.requestAccessToken()
        // The request code of this started activity is sent back with the result so that it
        // reaches the login's own callback.
        val login = shadowOf(activity).nextStartedActivityForResult
        // the activity forwards every result to the app's ActivityResultManager
        koinGet<ActivityResultManager>().onActivityResult(
            login.requestCode, Activity.RESULT_OK, FacebookLoginStandIn.signedIn(login.intent, account.id, account.token)
        )
        assertEquals(Success(account.token), await(token))
    }

    @Test
    fun googleSignInHandsBackTheAccountIdToken() {
        val account = backend.signIn("google", "Luis Gómez", "luis@example.com")
        val google = koinGet<GoogleAuthenticator>()

        val signIn = google.requestSignIn()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // The Google chooser is expected on request code 1000, the same code the result is then
        // sent with.
        assertEquals(1000, chooser.requestCode)
        koinGet<ActivityResultManager>().onActivityResult(1000, Activity.RESULT_OK, GoogleSignInStandIn.signedIn(account))

        assertEquals(
            Success(UserInfo(account.id, account.token, account.name, account.email, account.picture)),
            await(signIn)
        )
    }
}
