/*
 * Tracks whether the web session is logged in and applies the login and logout side effects on the
 * main screen. handleUserStatus stores the reported status and clears the session user on logout.
 * It then compares the status with the user's previous isLogged. A change runs applyLogin: on
 * login it fills the user from cookies, tracks the event and binds the device; on logout it resets
 * chat, removes the badge, unbinds the device and unsubscribes push. No change only restores the
 * title or deep link. handleUserInfo separately decodes a Base64 JSON summary for the menu and
 * banner.
 */
package net.wellavik.launcher.presentation.screens.main.userstate

import android.content.Context
import android.util.Base64
import android.webkit.CookieManager
import me.leolin.shortcutbadger.ShortcutBadger
import net.wellavik.framework.network.ApiClient
import net.wellavik.launcher.commons.data.EventBus
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.legacycode.api.models.Device
import net.wellavik.launcher.commons.legacycode.api.models.Result
import net.wellavik.launcher.commons.legacycode.api.models.User
import net.wellavik.launcher.commons.legacycode.api.models.UserMenu
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.cookies.WebCookieHelper
import net.wellavik.launcher.environment.providers.DeviceInfo
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.core.NavigableHost
import net.wellavik.launcher.presentation.screens.chat.ChatScreen
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.launcher.utils.WebUrlResolver
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieStore
import net.wellavik.planner.multi.onboarding.usecases.dontshowonboardingagain.DontShowOnboardingAgainUseCase
import org.json.JSONException
import org.json.JSONObject
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber

class UserStateImpl(
    private val mMainView: MainView,
    private val mAnalyticsUtils: TrackingHelper,
    private val sharedEvents: EventStreams,
    private val dontShowOnboardingAgainUC: DontShowOnboardingAgainUseCase,
    private val pusherClient : PusherManager
) : UserState {

    /**
     * Null until setViewModel is called; every screen update below is null-safe and is skipped
     * while this is null.
     */
    private var viewModel: MainScreenView? = null
    /**
     * Written only by setLogged, which handleUserInfo feeds from isLegacyWebsiteUser. It is
     * separate from the login status that handleUserStatus handles.
     */
    private var isLogged = false
    private var guidRequested = false

    override fun setViewModel(viewModel: MainScreenView?) {
        this.viewModel = viewModel
    }

    override fun setLogged(logged: Boolean) {
        isLogged = logged
        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        mMainView.sharedViewModel.legacyWebsiteUser.postValue(logged)
    }

    override fun isLogged2(): Boolean = isLogged

    override fun isGuidRequested(): Boolean = guidRequested

    override fun setGuidRequested(requested: Boolean) {
        guidRequested = requested
    }

    /**
     * Clears the stored flag and the session user without going through applyLogin. No logout
     * tracking, unbinding or chat reset happens; only openDeepLink(null) is called.
     */
    override fun resetUserState() {

        saveLoggedPreference(false)
        clearUserIfLoggedOut(false)
        restoreSession(false)
    }

    override fun hasLoggedPreference() =
        PrefsHelper.getBoolean2(getContext(), "PREFERENCE_KEY_IS_LOGGED_KEY")

    override fun handleUserStatus(str: String?, isAskingUserStatus: Boolean) {

        // Any value other than exactly "true", including null, counts as logged out. For example,
        // "true" with a previous isLogged of false runs applyLogin(user, true, ...).
        val userLogged = "true" == str
        saveLoggedPreference(userLogged)
        // Read before clearUserIfLoggedOut, which sets isLogged to false on logout. Reading it
        // afterwards would hide a change from logged in to logged out.
        val was_logged = UserSession.instance.user.isLogged

        clearUserIfLoggedOut(userLogged)

        if (was_logged != userLogged)
            applyLogin(UserSession.instance.user, userLogged, isAskingUserStatus)
        else
            restoreSession(userLogged)
    }

    override fun handleUserInfo(type: String?, data: String?) {

        // Ignored unless a NavigableHost is shown whose web view model does not report isInitialized()
        if (viewModel?.navigationStructure.let { nav ->
                val host = nav as? NavigableHost
                host == null || host.webViewModel?.isInitialized() == true
            })
            return
        try {

            // The payload is decoded and parsed for every type, but only STATS_USER_INFO is acted
            // on. A missing required key throws JSONException and drops the whole update.
            val jsonResponse = JSONObject(String(Base64.decode(data, Base64.DEFAULT)))
            if (type == "STATS_USER_INFO") {

                val userMenu = UserMenu()
                userMenu.isLogged = jsonResponse.getBoolean("isLogged")
                userMenu.urlPerfil = jsonResponse.getString("urlPerfil")
                userMenu.numMessages = jsonResponse.getInt("numMessages")
                userMenu.urlMessages = jsonResponse.getString("urlMessages")
                userMenu.avatar = jsonResponse.getString("avatar")
                // avatarColor is optional and stays null when absent, unlike the other string
                // keys.
                userMenu.avatarColor =
                    if (jsonResponse.has("avatarColor")) jsonResponse.getString("avatarColor") else null
                userMenu.nombre = jsonResponse.getString("nombre")

                // optBoolean gives false when the key is missing, so such a payload calls
                // setLogged(false).
                val legacyWebsiteUser = jsonResponse.optBoolean("isLegacyWebsiteUser")
                setLogged(legacyWebsiteUser )
                userMenu.isLegacyWebsiteUser = legacyWebsiteUser

                userMenu.rol = jsonResponse.getString("rol")

                // The menu and banner are changed only inside runOnUiThread, so they run on the
                // activity's main thread.
                mMainView.activityContext.runOnUiThread {

                    viewModel?.moreMenu?.let {
                        it.updateUserMenu(userMenu)
                    }

                    viewModel?.setBannerState(
                        userMenu.isLogged,
                        userMenu.avatar.orEmpty(),
                        userMenu.numMessages ?: 0
                    )
                }

            }

        } catch (e: JSONException) {

            e.printStackTrace()

        }

    }

    /**
     * The side effects run before the user's isLogged is updated and isLoggedIn is posted.
     * onLoggedIn posts its work to the UI thread, so that work may finish after this returns.
     */
    private fun applyLogin(usuario: User, loggedIn: Boolean, isAskingUserStatus: Boolean) {
        if (loggedIn) onLoggedIn(usuario, isAskingUserStatus)
        else onLoggedOut(usuario)
        usuario.isLogged = loggedIn
        mMainView.sharedViewModel.isLoggedIn.postValue(loggedIn)
    }

    /**
     * Used when the status did not change. Logged in sets the title from the user-id cookie, or an
     * empty title when there is none.
     */
    private fun restoreSession(loggedIn: Boolean) {
        Timber.tag("LauncherUsersAndroid").d("Mantiene estado: %b", loggedIn)

        if (loggedIn) {
            val userId = WebCookieHelper.findUserIdCookie()
            viewModel?.setTitle(userId.orEmpty())
        }
        else viewModel?.openDeepLink(null)
    }

    private fun onLoggedIn(usuario: User, isAskingUserStatus: Boolean) {

        mMainView.activityContext.runOnUiThread {
            // With no cookie for the chosen URL, the user fill, tracking and binding are skipped,
            // but primarySubject still emits true.
            getCookie2(isAskingUserStatus)?.let { cookies ->

                Timber.tag("LauncherUsersAndroid").d("Se ha logado")

                dontShowOnboardingAgainUC()

                // Must come before bindUser2, which sends the user's userId and deviceToken.
                WebCookieHelper.fillUserFromCookies(cookies, usuario)
                // the custom user id the app-users API knows the device by (as sign-up sends it)
                UserSession.instance.setCustomUserId(DeviceInfo.getAndroidId(getContext()))
                trackLogin(false)
                bindUser2(usuario)

            }

            EventBus.primarySubject.onNext(true)
        }

    }
    private fun onLoggedOut(user: User?) {

        Timber.tag("LauncherUsersAndroid").d("Se ha deslogado")
        // Most logout work runs on the caller's thread; only trackLogin is posted to the UI
        // thread.
        user?.resetCookiesInLogout()
        ChatScreen.instance.resetChatState()
        mMainView.activityContext.runOnUiThread {
            trackLogin(true)
        }
        ShortcutBadger.removeCount(mMainView.activityContext)

        // Unbinding is skipped without a device token. Its result is only logged, and a failure is
        // not retried.
        val deviceToken = user?.deviceToken

        if (deviceToken != null) {
            ApiClient.getService().unbindUser(deviceToken, object : Callback<Result<Device>> {
                override fun success(deviceResult: Result<Device>, response: Response) {
                    Timber.tag("LauncherUsersAndroid").d("unbindUser success")
                }

                override fun failure(error: RetrofitError) {
                    Timber.tag("LauncherUsersAndroid").e(error, "unbindUser failure")
                }
            })
        }

        pusherClient.unsubscribe()
        EventBus.secondarySubject.onNext(true)

    }

    /**
     * isAskingUserStatus selects the login URL's cookies instead of the domain's.
     */
    private fun getCookie2(isAskingUserStatus: Boolean): String? {
        return CookieManager.getInstance()
            .getCookie(if (isAskingUserStatus) UrlProvider.getLoginUrl() else UrlProvider.getDomain())
    }

    private fun saveLoggedPreference(loggedIn: Boolean) {
        PrefsHelper.putBoolean(getContext(), "PREFERENCE_KEY_IS_LOGGED_KEY", loggedIn)
    }

    /**
     * Called before applyLogin, so onLoggedOut receives a user already marked logged out, with
     * userId "0", but still holding its deviceToken.
     */
    private fun clearUserIfLoggedOut(loggedIn: Boolean) {
        if (!loggedIn) {
            CookieStore.setCookie(null)
            val user = UserSession.instance.user

            user.isLogged = false
            user.uc = null
            user.userId = "0"
            user.userType = null
        }
    }

    private fun trackLogin(isLogout: Boolean) {

        mAnalyticsUtils.trackEvent(getContext(), if (isLogout) "logout" else "login", null, null)
        WebUrlResolver.resetSession(isLogout, sharedEvents)

    }

    private fun getContext(): Context {
        return mMainView.activityContext
    }

    private fun bindUser2(user: User) {


        val deviceToken = user.deviceToken
        if (deviceToken != null) {

            // userId must be a decimal integer here, because toInt() throws otherwise.
            ApiClient.getService().bindUser(user.userId.toInt(), deviceToken, object : Callback<Result<Device>> {
                override fun success(result: Result<Device>?, response: Response) {
                    Timber.tag("LauncherUsersAndroid").d("bindUser success")
                }

                override fun failure(error: RetrofitError) {
                    Timber.tag("LauncherUsersAndroid").e(error, "bindUser failure")
                }
            })


            // The push unsubscribe and the title update happen only when a device token exists;
            // without one, this method does nothing.
            pusherClient.unsubscribe()
            viewModel?.setTitle(user.userId)
        }
    }


}
