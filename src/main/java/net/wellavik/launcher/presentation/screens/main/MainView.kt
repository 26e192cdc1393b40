package net.wellavik.launcher.presentation.screens.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cpiz.android.bubbleview.BubbleTextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.presentation.base.mvvm.SharedViewModel
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import net.wellavik.launcher.presentation.screens.webview.BottomBarInterface
import net.wellavik.launcher.presentation.screens.webview.WebViewSettings
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.launcher.views.dialogs.ChatDialog
import net.wellavik.notifications.BannerView.BannerType

/**
 * Screen contract for the main activity, exposing its views, state and navigation actions to its
 * view model, presenters, routers and the screens of its tabs.
 */
interface MainView {
    val activityContext: AppCompatActivity
    val rootContainer: ViewGroup
    val rootLayout: FrameLayout
    val menuLayout: LinearLayout
    val menuItems: AnimatedExpandableListView
    val slidingUpPanelLayout: SlidingUpPanelLayout
    val tabBar: TabLayout
    val bottomNavigation: BottomNavigationView
    var bottomNavigationVisible: Boolean
    val floatingButtons: RelativeLayout
    val snackBarContainer: FrameLayout
    val bubblePusher: BubbleTextView
    val roundedImageViewPusher: RoundedImageView
    val badgePusher: TextView
    val loginDialog: LoginDialogView
    val sharedViewModel: SharedViewModel
    val isChatDialogShowing: Boolean
    val bottomBarInterface: BottomBarInterface
    val initialIntent: Intent
    val mainViewModel: MainViewModel
    val trackingHelper: TrackingHelper

    val viewModel: MainScreenView get() = mainViewModel
    val isLoggedIn: Boolean get() = mainViewModel.isLoggedIn()

    /** The scroll offsets the tabs' screens share, kept by the main screen. */
    val webViewNavigator: WebViewSettings? get() = mainViewModel

    fun isViewBindingInitialized(): Boolean

    /**
     * Opens the URL in the tab: a native screen when the router takes it, else a web page.
     */
    fun openUrl(url: String?, tabIndex: Int = 0, onBackPressedNoMatch: Boolean = false, isTransparent: Boolean = false)
    fun openUrlInTab(url: String?, tabIndex: Int)
    fun handleUrl(url: String?)
    fun openExternal(url: String?)
    fun getCurrentUrl(): String?

    fun selectTab(index: Int)
    /** The router moved the planner from tab to newTab; the tab bar follows. */
    fun activeTabAt(tab: Int, newTab: Int)
    fun setPendingTab(index: Int?)
    fun onRootScreenShown()
    fun onInnerScreenShown()
    /** A web page's tab is at its root page: the tab's bars show. */
    fun showToolbar() = onRootScreenShown()
    /** A web page's tab went past its root page. */
    fun hideToolbar() = onInnerScreenShown()
    /** The current web page's progress bar hides after delayMs. */
    fun hideProgressDelayed(delayMs: Long) {
        rootContainer.postDelayed({ mainViewModel.getCurrentWebViewHost()?.hideProgress() }, delayMs)
    }
    fun showBottomNavigation()
    fun hideBottomNavigation()
    fun showFloatingButtons()
    fun hideFloatingButtons()
    fun showFloatingButton()
    /** Returns the floating button for the toolbar's icon tag, ready to be shown. */
    fun getFloatingButton(tag: String?): View?
    fun setFloatingButtonsTranslation(translation: Float)
    fun setSnackBarTranslation(translation: Float)
    fun blockPusherClicks(durationMs: Int)

    /**
     * onUserHasLoggedListener runs after a successful login; onCancel and listener may be null, and
     * showOnlyUserLogged decides whether the dialog shows only the logged-in form.
     */
    fun showLoginDialog(
        onUserHasLoggedListener: () -> Unit,
        onCancel: (() -> Unit)? = null,
        listener: DialogInterface.OnCancelListener? = null,
        showOnlyUserLogged: Boolean
    )
    /** A link asked to close the session (e.g. the new-user verification mail). */
    fun clearSession()

    fun showPlanningTools()
    fun dismissPlanningTools()
    fun showUploaderDialog()
    fun takePhoto()
    fun pickImageFromGallery()
    fun shareOnFacebook(quote: String?, url: String?)
    fun showConsent()

    fun currentDialog(): ChatDialog?
    fun createChatDialog()
    fun clearChatDialog()

    fun showToast(message: String?, duration: Int)
    fun showSuccessSnackBar()
    /**
     * type is required; message and actionUrl are optional, and origin "inbox" sends the message
     * to the inbox instead of showing it.
     */
    fun showSnackBar(
        message: String? = null,
        actionUrl: String? = null,
        type: BannerType,
        origin: String = ""
    )
    fun hideNotificationBanner()
    fun clearNotificationBanner()
    fun updateSnackBarContainerVisibility()

    fun onSuperBackPressed()
}
