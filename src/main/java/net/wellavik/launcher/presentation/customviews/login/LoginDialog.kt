/*
 * Shows a full-screen, cancelable dialog that hosts a LoginWebView inside rlContainer. It acts as
 * the view that LoginWebController drives. The controller is built with this dialog, and its
 * callbacks feed both the key listener and the web view. A StatusBarOffsetManager lives from
 * onStart to onStop and reports heights through onOffsetChanged. Each app bar change asks it to
 * update.
 */
package net.wellavik.launcher.presentation.customviews.login

import android.app.Dialog
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import net.wellavik.framework.network.ConnectionAware
import net.wellavik.launcher.databinding.DialogLoginBinding
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.utils.StatusBarOffsetManager
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.ui.views.loading.CorporateLoadingView

import uy.com.casamiento.launcher.R

/**
 * Modal dialog to handle the login process through webview
 */
internal class LoginDialog(
    override val activity: AppCompatActivity,
    onUserHasLoggedListener: () -> Unit,
    onLoginCancelled: (() -> Unit)?,
    debug: Boolean,
) : Dialog(activity, R.style.FullScreenDialogStyle), LoginView, StatusBarOffsetManager.OffsetCallback, ConnectionAware {

    /**
     * This field is assigned by createWebView during init, so every method may use it once
     * construction has finished.
     */
    private lateinit var loginWebView: LoginWebView
    private val viewBinding = DialogLoginBinding.inflate(layoutInflater)
    private var lifecycleTracker: StatusBarOffsetManager? = null
    private var loadingView: View? = null
    /**
     * This is declared above the init block, and Kotlin runs initializers in order, so it already
     * exists when init registers it as the key listener.
     */
    private val callbacks = LoginWebController(
        view = this,
        onUserHasLoggedListener = onUserHasLoggedListener,
        onLoginCancelled = onLoginCancelled,
    )
    /**
     * Exposed as isEnabled; it starts out true.
     */
    private var appBarEnabled = true

    init {
        // Content must be set before the web view is added to viewBinding.rlContainer.
        setContentView(viewBinding.root)
        setCancelable(true)
        // Key events reach the controller before the dialog's default handling.
        setOnKeyListener(callbacks)

        setupWebView(debug)
        // The tracker does not exist yet at this point, so this call only sets the flag.
        setAppBarEnabled(true)
    }

    private fun setupWebView(debug: Boolean) {
        setupToolbarMenu()
        createWebView(debug)
    }

    override fun loadContent(content: String) {
        loginWebView.runJavascript(content)
    }

    override fun setLoadingVisible(visible: Boolean) {
        if (visible) showLoadingView() else hideLoadingView()
    }

    override fun hideAppBar() {
        setAppBarEnabled(false)
        viewBinding.appBarLayout.hide()
    }

    override fun showAppBar() {
        setAppBarEnabled(true)
        viewBinding.appBarLayout.show()
    }

    override fun setToolbarTitle(title: String?) {
        // Empty titles, the "#TITLE#" placeholder, titles that contain the domain and about:blank
        // leave the current toolbar title in place.
        if (!title.isNullOrEmpty() && !title.contains("#TITLE#") && !title.contains(UrlProvider.getDomain()) && !title.contains("about:blank")) {
            viewBinding.toolbar.title = title
        }
    }

    override fun hideNavigationIcon() {
        viewBinding.toolbar.navigationIcon = null
    }

    override fun showBackNavigation() {
        with(viewBinding.toolbar) {
            setNavigationIcon(R.drawable.prism_ic_back)
            // The navigation icon steps back through the web view history instead of closing the
            // dialog.
            setNavigationOnClickListener { loginWebView.goBack() }
        }
    }

    override fun goBack() = loginWebView.goBack()

    override fun canGoBack(): Boolean = loginWebView.canGoBack()

    override fun destroyWebView() {
        loginWebView.hideConnectionError()
    }

    override fun loadUrl(url: String) = loadUrl(loginWebView, url)

    override fun pauseWebView() {
        loginWebView.showConnectionError()
    }

    override fun resumeWebView() {
        loginWebView.sendVerificaComSessionResult()
    }

    override fun onStart() {
        super.onStart()

        // A new tracker is created on every start and cleared in onStop, so each start/stop cycle
        // has its own tracker.
        lifecycleTracker = StatusBarOffsetManager(this)
    }

    override fun onOffsetChanged(height: Int) {
        // The cast holds because createWebView adds the web view to rlContainer with
        // RelativeLayout params. Setting layoutParams again makes the new height take effect.
        loginWebView.layoutParams.run {
            this as RelativeLayout.LayoutParams

            this.height = height

            loginWebView.layoutParams = this
        }
    }

    override fun onStop() {
        lifecycleTracker?.detach()
        lifecycleTracker = null

        super.onStop()
    }

    override val isEnabled: Boolean
        get() = appBarEnabled

    private fun setupToolbarMenu() {
        with(viewBinding.toolbar) {
            setOnMenuItemClickListener {
                // Only the close item counts as handled. It first invokes onCloseListener and then
                // cancel(), which also dismisses the dialog. Other items return false.
                val result = it.itemId == R.id.close

                if (result) {
                    callbacks.onCloseListener?.invoke()
                    cancel()
                }

                result
            }
        }
    }

    private fun createWebView(debug: Boolean) {
        loginWebView = LoginWebView(
            activity = activity,
            lifecycleOwner = activity,
            onUserHasLoggedListener = callbacks.onLoadStarted,
            webViewListener = callbacks.webViewHandlers,
            onFacebookHasRequest = callbacks.onPageLoaded,
            onFacebookHasRequestWithCallback = callbacks.onUrlChanged,
            onGoogleHasRequest = callbacks.onLoginFinished,
            onGoogleHasRequestWithCallback = callbacks.onTitleChanged,
            useAlternateUrl = debug,
        )
        // The view starts by filling the container; onOffsetChanged later overrides its height.
        viewBinding.rlContainer.addView(
            this.loginWebView, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun showLoadingView() {
        // A single loading view is created lazily and reused. It is added after the web view, so
        // the RelativeLayout draws it on top.
        if (loadingView != null) {
            loadingView!!.visibility = View.VISIBLE
        } else {
            loadingView = CorporateLoadingView(activity)
            viewBinding.rlContainer.addView(loadingView)
        }
    }

    private fun hideLoadingView() {
        loadingView?.hide()
    }

    /**
     * Before onStart and after onStop the tracker is null, so only the flag changes.
     */
    private fun setAppBarEnabled(value: Boolean) {
        appBarEnabled = value
        lifecycleTracker?.updateOffset()
    }
}
