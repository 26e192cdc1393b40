package net.wellavik.launcher.presentation.screens.main

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cpiz.android.bubbleview.BubbleTextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import net.wellavik.launcher.presentation.screens.webview.WebViewSettings
import net.wellavik.launcher.views.dialogs.ChatDialog
import net.wellavik.notifications.BannerView.BannerType

/**
 * Screen contract for the main activity, exposing its views, state and navigation actions to
 * helpers like MainEventObserver.
 */
interface MainView {
    val bottomNavigation: BottomNavigationView
    val rootContainer: ViewGroup
    val tabLayout: TabLayout
    val activityContext: AppCompatActivity
    val titleView: TextView
    val avatarImage: RoundedImageView
    val headerLayout: LinearLayout
    val contentFrame: FrameLayout
    val bottomSheetContainer: FrameLayout
    val bubbleView: BubbleTextView
    val mvvmBinding: ScreenViewModel
    val dialogManager: ChatDialog
    val expandableList: AnimatedExpandableListView
    val viewModel: MainScreenView
    /**
     * Snapshot of login state; MainEventObserver reads the view model's userState instead.
     */
    val isLoggedIn: Boolean
    val loginDialog: LoginDialogView
    val slidingPanel: SlidingUpPanelLayout
    val isPanelExpanded: Boolean
    val currentTitle: String

    val webViewNavigator: WebViewSettings

    fun navigateToHome()
    /**
     * bannerType is required, while title, message and tag are optional; tag defaults to empty.
     */
    fun showSnackBar(
        title: String? = null,
        message: String? = null,
        bannerType: BannerType,
        tag: String = ""
    )

    /**
     * Called by MainEventObserver directly when logged in, and on the UI thread after login
     * otherwise.
     */
    fun openDeepLink(link: String)

    /**
     * Drops any deep link held for later so it is not opened again.
     */
    fun clearPendingLink()
    fun hideSplash()
    fun showToolbar()
    fun showSlidingPanel()
    fun hideSlidingPanel()
    fun hideToolbar()
    fun showLoader()
    fun collapsePanel()
    fun expandPanel()
    /**
     * Value is in pixels, not dp.
     */
    fun setPanelHeight(pixels: Float)
    /**
     * onLogin runs after a successful login; onDismiss and cancelListener may be null, and
     * cancelable decides whether back or outside taps close the dialog.
     */
    fun showLoginDialog(
        onLogin: () -> Unit,
        onDismiss: (() -> Unit)? = null,
        cancelListener: DialogInterface.OnCancelListener? = null,
        cancelable: Boolean
    )

    /**
     * Returns null when no view carries the tag.
     */
    fun findViewByTag(tag: String): View?
    fun dismissDialogs()

    fun showAlert(title: String, body: String)
    fun clearSession()
    fun refreshTabs()

    /**
     * amount is the count shown on the badge identified by type.
     */
    fun showMessageBadge(type: String, amount: Int)
    fun updateBadge(badge: String, status: Int)

    /**
     * index is the position of the tab to select.
     */
    fun setSelectedTab(index: Int)
    fun setTitle(title: String)
    fun refreshContent()

    fun hideKeyboard()

    /**
     * alpha follows the View range, 0 transparent to 1 opaque.
     */
    fun setOverlayAlpha(alpha: Float)
}
