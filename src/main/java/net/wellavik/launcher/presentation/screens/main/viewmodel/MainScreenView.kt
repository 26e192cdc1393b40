package net.wellavik.launcher.presentation.screens.main.viewmodel

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.main.model.MainState
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuView
import net.wellavik.launcher.presentation.screens.main.userstate.UserState
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Implementers also have to satisfy RetryListener and ProvidersFragmentHost, so this view can be
 * passed wherever either of those is expected. The web pages' bridge reaches the main screen
 * through the members named after the bridge's jobs.
 */
interface MainScreenView : RetryListener, ProvidersFragmentHost {

    fun getViewState(): LiveData<ViewState<MainState>>

    val moreMenu: MoreMenuView

    /** The more menu is expanded. */
    fun isMenuOpen(): Boolean

    /** Closes the planning tools sheet. */
    fun hideBottomSheet()

    val userState: UserState

    fun isLoggedIn(): Boolean

    /**
     * Callers add their subscriptions here; they are disposed with the main screen.
     */
    fun getDisposables(): CompositeDisposable

    val chatBubble: ChatBubbleView

    /**
     * The list type is mutable, so callers are able to change the returned tabs in place.
     */
    fun getMainTabs(): MutableList<MainTabItem>

    fun getCurrentTab(): Int

    /** The tab shown now. */
    val tabIndex: Int

    /**
     * Nullable result: callers must handle the case where no screen is shown.
     */
    val navigationStructure: NavigationEntry?

    /** The home tab's banner: whether the user is logged in, their avatar and unread messages. */
    fun setBannerState(visible: Boolean, message: String, messageId: Int)

    /** The signed-in user changed (id, or "0" after a logout). */
    fun setTitle(title: String)

    /** Opens the link in its tab; null returns to the home tab's root. */
    fun openDeepLink(url: String?)

    /** The chat bubble changed: the tab bar shows its state again. */
    fun showTutorial()

    fun onTabEntered()

    fun onRequestCompleted()

    fun googleLogin()

    fun googleLoginWithCallback(token: String?)

    fun appFacebookLogin()

    fun facebookLoginWithCallback(token: String?)

    fun onGUIDReceived(guid: String?)

    fun createPushNotification(title: String?, message: String?, url: String?)

    fun openUploader(id: String?, type: String?, url: String?)

    fun importContacts(enabled: Boolean, force: Boolean)

    fun showGuestLayer(show: Boolean)

    fun share(text: String?, url: String?)

    fun shareInstagram(imageUrl: String?, type: String?)

    fun downloadImage(imageUrl: String?, type: String?)

    fun showToast(message: String?, title: String?)

    fun updateChecklist(id: String?, checklist: String?)

    fun vendorBooked(vendorId: String?, booked: Boolean)

    fun openApplicationSettings()

    fun geolocate()

    fun goToTop()

    fun onPageClosed()

    fun onRealWeddingVisited()

    fun onDiscussionCreated(message: String?)

    fun openConsent()

    /** A toolbar action of the page that runs [script]; set up at once when the page is [isActive]. */
    fun appJavascript(actionType: String?, script: String?, icon: String?, isActive: Boolean, toolbar: ToolbarManager?)

    /** A toolbar action of the page that opens [url]; set up at once when the page is [isActive]. */
    fun appLinking(actionType: String?, url: String?, icon: String?, isActive: Boolean, toolbar: ToolbarManager?)

    /** The tab bar takes taps (true) or not. */
    fun setNavigationEnabled(enabled: Boolean)

    /** A page of one of the tabs started loading. */
    fun onWebPageStarted(url: String)

    /**
     * The main screen takes the link a page asked to open (its tab or a native screen); false
     * leaves it to the page.
     */
    fun isUrlAllowedForTab(lastUrl: String?, url: String?): Boolean
}
