/*
 * Hosts a NestedScrollWebView under an app bar and toolbar, and hands most decisions to a
 * WebViewViewModel that Koin builds from the fragment's arguments bundle. newInstance packs the
 * launch values with createArguments, and the viewModel delegate reads them back under the same
 * keys. onAttach binds the main screen and publishes the view model as webViewModel. onCreateView
 * binds the views, logs an analytics event, has the view model inflate the web view, then
 * configures it with settings, a JavaScript bridge and clients. The fragment passes itself into
 * WebViewParams and ToolbarManagerImpl, and its overridden screen methods update the toolbar,
 * progress bar and connection error view.
 */
package net.wellavik.launcher.presentation.screens.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableEntry
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.launcher.commons.utils.ConnectivityHelper
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.launcher.helpers.BarVisibilityController.BarsView
import net.wellavik.launcher.presentation.core.BaseFragment
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManagerImpl
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModel
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewParams
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModelImpl
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController.TabLifecycleListener
import net.wellavik.planner.features.gallery.managers.GalleryManager
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import net.wellavik.planner.ui.views.webview.NestedScrollWebView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import uy.com.casamiento.launcher.R

class WebViewFragment : BaseFragment(), WebViewScreen, WebPageHost, NavigableEntry, TabLifecycleListener, WebViewBridge {

    companion object {
        /**
         * Every value except the provider host goes into the arguments bundle. The host is kept
         * only in the private provider field, so it lives as long as this instance and is not in
         * the arguments.
         */
        fun newInstance(url: String,
                        title: Int,
                        icon: Int,
                        screenSize: Int,
                        iconTransparency: Float,
                        itemPosition: Int,
                        calledFromNativePart: Boolean = false,
                        calledFromPlanningTools: Boolean = false,
                        providersFragmentHost: ProvidersFragmentHost? = null): WebViewFragment {
            return WebViewFragment().apply {
                // Named arguments are needed because createArguments takes density before
                // position. Note that iconTransparency is stored under the Density key.
                arguments = createArguments(url,
                        title,
                        icon,
                        screenSize,
                        position = itemPosition,
                        density = iconTransparency,
                        calledFromNativePart = calledFromNativePart,
                        calledFromPlanningTools = calledFromPlanningTools)

                // This runs inside apply, before anything reads viewModel, so the view model
                // factory sees this provider when it reads the field.
                providersFragmentHost?.let {
                    provider = it
                }
            }
        }
    }

    /**
     * This is assigned in bindViews. Calling appBar() or setupAppBarListener before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appBarLayout: AppBarLayout
    /**
     * This is assigned in bindViews. reloadPage, hideProgress, onBackPressed and setProgressValue
     * all need onCreateView to have run first.
     */
    private lateinit var mProgressBar: ProgressBar
    private lateinit var errorConnectionView: ConnectionErrorView


    /**
     * The Koin delegate is lazy, so this block runs on the first read. The elvis defaults apply
     * only when arguments is null, because a present bundle that lacks a key already returns 0, 0f
     * or false from these getters. Each key must match createArguments exactly.
     */
    override val viewModel: WebViewViewModel by viewModel<WebViewViewModelImpl> {
        val url: String = arguments?.getString("WebViewFragment\$Url") ?: ""
        val title: Int = arguments?.getInt("WebViewFragment\$Title") ?: 0
        val icon: Int = arguments?.getInt("WebViewFragment\$Icon") ?: 0
        val position: Int = arguments?.getInt("WebViewFragment\$Position") ?: 0
        val screenSize: Int = arguments?.getInt("WebViewFragment\$ScreenSize") ?: 0
        val density: Float = arguments?.getFloat("WebViewFragment\$Density") ?: 0f
        val calledFromNativePart: Boolean = arguments?.getBoolean("WebViewFragment\$CalledFromNativePart") ?: false
        val calledFromPlanningTools: Boolean = arguments?.getBoolean("WebViewFragment\$CalledFromPlanningTools") ?: false
        // The fragment itself is both the screen in WebViewParams and the target of a new
        // ToolbarManagerImpl. provider is captured at the moment the view model is created.
        parametersOf(WebViewParams(this, url, title, icon, position, screenSize, density, calledFromNativePart, calledFromPlanningTools, provider, ToolbarManagerImpl(this)))
    }


    /**
     * The listener is lazy so that register and unregister use the same instance. ViewTreeObserver
     * removes listeners by identity, so a fresh lambda passed to the remove call would never
     * match.
     */
    private val scrollListener: ViewTreeObserver.OnScrollChangedListener by lazy {
        ViewTreeObserver.OnScrollChangedListener { viewModel.reloadPage() }
    }

    override var toolbar: Toolbar? = null

    /**
     * Reading this property also creates the view model if nothing has read it yet.
     */
    val currentUrl: String
        get() = viewModel.getCurrentUrl().orEmpty()

    override fun setTitle(title: String?) {
        viewModel.setTitle(title)
    }

    /**
     * This runs when the tab is entered. mainViewModel is null when the activity is not a
     * MainView, and then only the keyboard is hidden.
     */
    override fun onEnter() {
        viewModel.hideKeyboard()
        mainViewModel?.onTabEntered()
    }

    /**
     * Only newInstance sets this field.
     */
    private var provider: ProvidersFragmentHost? = null

    override val mainViewModel: MainScreenView?
        get() = mainActivity?.viewModel

    /**
     * The parameter is the view model's tab, so the first use of the bridge also creates the view
     * model.
     */
    private val javascriptInterface: WebViewJavascriptBridge by inject {
        parametersOf(viewModel.getTabIndex())
    }

    override val galleryManager: GalleryManager by inject()
    private val eventsBus: EventStreams by inject()

    override val mainActivity: MainView?
        get() = activity as? MainView

    override var webView: NestedScrollWebView? = null
    override fun webFragment(): WebPageHost = this

    override fun appBar(): AppBarLayout = appBarLayout

    override fun webView(): NestedScrollWebView? = webView

    /**
     * This reports only whether the fragment is attached to an activity. Unlike canGoBack, it does
     * not consult the web view history.
     */
    fun canGoBack3(): Boolean {
        return isAdded
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface")
    private fun NestedScrollWebView.configureWebView() {
        val settings: WebSettings? = settings
        // The whole settings block is skipped if settings is null.
        settings?.run {
            setGeolocationEnabled(true)
            setGeolocationDatabasePath(context.filesDir.path)
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            setAppCacheEnabled(true)
            databaseEnabled = true
            // getDir creates the private "database" directory if it does not exist yet.
            setDatabasePath(context.getDir("database", Context.MODE_PRIVATE).path)
        }

        // This cast requires the view model to implement ConnectionTypeProvider, otherwise it throws
        // ClassCastException.
        WebViewConfigurator.applyUserAgent(this, (viewModel as ConnectionTypeProvider).getConnectionType())
        // registerScrollListener uses the fragment's webView field rather than this receiver. The
        // two are the same view only when this is called as webView?.configureWebView(), as it is
        // in onCreateView.
        registerScrollListener()
        setupAppBarListener()
        // Reading javascriptInterface triggers Koin injection with the tab index. setUpBindings
        // runs before the bridge is exposed, and pages reach it as the global androidAppUsersProxy
        // from their next load.
        val bridge = javascriptInterface
        bridge.setUpBindings()
        this.addJavascriptInterface(bridge, "androidAppUsersProxy")

        // The clients come from the view model and are set before the session cookies are
        // copied into the web view.
        this.webViewClient = viewModel.getWebViewClient()
        this.webChromeClient = viewModel.getWebChromeClient()

        // This runs after both clients are attached, so the view model's clients are in place when
        // it is called.
        viewModel.onPageStarted2()
    }

    /**
     * Every call adds another listener, so this should run once per app bar. verticalOffset is
     * passed through raw: 0 when the bar is fully expanded, and negative as it collapses.
     */
    fun setupAppBarListener() = with(this) {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            viewModel.setProgress(verticalOffset)
        })
    }

    /**
     * If webView is still null, nothing is registered.
     */
    fun registerScrollListener() {
        webView?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)

    }

    override fun reloadPage() {
        mProgressBar.hide()
    }

    /**
     * isVisible is ignored, so this runs on both show and hide. It reloads only when a network is
     * connected and the web view has a URL, meaning a page was loaded before.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (context?.let { ConnectivityHelper.isConnected(it) } == true) {
            webView?.let {
                if (it.url != null) {
                    loadData()
                    webView?.reload()
                }
            }
        }
    }

    /**
     * true calls loadData and false calls showEmpty. stopRefreshing is the same as passing false.
     */
    override fun setRefreshEnabled(enabled: Boolean)
    {
        if(enabled) {
            loadData()
        }else{
            showEmpty()
        }
    }

    override fun stopRefreshing() = setRefreshEnabled(false)

    /**
     * This only installs a toolbar navigation click that calls viewModel.goBack. It does not
     * reload anything itself.
     */
    override fun refresh() {
        toolbar?.setNavigationOnClickListener {
            viewModel.goBack()
        }
    }

    /**
     * true sets the back arrow as the navigation icon, and false removes the navigation icon
     * entirely.
     */
    override fun showProgress(show: Boolean) = if (show) showProgress() else hideProgress2()

    fun showProgress() {
        toolbar?.setNavigationIcon(R.drawable.prism_ic_back)
    }

    /**
     * This is the override used by the screen interface, and it differs from hideProgress2. It
     * hides the bar and asks the view model to show retry.
     */
    override fun hideProgress() {
        mProgressBar.hide()
        viewModel.showRetry()
    }

    fun hideProgress2() {
        toolbar?.navigationIcon = null
    }

    override fun goBack(): Boolean {
        return viewModel.goBack()
    }

    override val isActive: Boolean
        get() = isScreenVisible()

    override fun canGoBack(): Boolean {
        return viewModel.canGoBack()
    }

    override val fragmentActivity: FragmentActivity?
        get() = activity

    /**
     * This installs a toolbar click listener. The click scrolls to the top only when the view
     * model also implements BarsView.
     */
    override fun showError() {
        with(toolbar) {
            this?.setOnClickListener {
                val vm: WebViewViewModel = viewModel
                if (vm is BarsView) {
                    vm.scrollToTop()
                }
            }
        }

    }

    /**
     * The keyboard is hidden through the decor view's root so it works whichever view holds focus.
     */
    override fun onExit() {
        activity?.let { activity ->
            activity.window.decorView.let { view ->
                activity.hideKeyboard(view.rootView)
            }
        }
    }

    override fun onBackPressed() {
        mProgressBar.show()
    }

    /**
     * The scroll listener is added again only by configureWebView, which runs in onCreateView.
     */
    override fun onPause2() {
        unregisterScrollListener()
    }

    /**
     * The failed URL is reloaded first, and then the error view is hidden.
     */
    fun onRetry() {
        viewModel.reloadFailedUrl()
        errorConnectionView.hide()
    }

    override fun setProgressValue(value: Int) {
        mProgressBar.progress = value
    }

    /**
     * This uses equality, so the screen counts as visible only when the main screen's
     * navigationStructure is this fragment. It is false when mainViewModel is null.
     */
    override fun isScreenVisible(): Boolean {
        return mainViewModel?.navigationStructure == this
    }

    fun unregisterScrollListener() {
        webView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }
    override fun setToolbarState(noInternet: Boolean,
                                 isWalletEnable: Boolean,
                                 isFilterEnable: Boolean,
                                 trackingInfo: String) {
        // The toolbar height becomes the first margin when the wallet is enabled and the second
        // when the filter is enabled. For example, a height of 56f with the wallet on and the
        // filter off gives showWithMargins(noInternet, 56f, 0f, trackingInfo).
        val distance = viewModel.getToolbarHeight()
        try {
            errorConnectionView.showWithMargins(noInternet,
                    if (isWalletEnable) distance else 0F,
                    if(isFilterEnable) distance else 0F,
                    trackingInfo)
        }catch (e:IllegalAccessException){
            // the offset-aware state is not available, show the plain error state instead
            errorConnectionView.showMessage(noInternet, trackingInfo)
        }
        // The connectivity title is chosen when there is no internet, and the API error title
        // otherwise. Despite its name, loadUrl only sets the toolbar title.
        val newTitle = getString(if(noInternet) R.string.title_action_bar_connectivity else R.string.api_error_connection_title)
        loadUrl(newTitle)
    }

    override fun hideConnectionError() {
        errorConnectionView.hide()
    }

    override fun loadUrl(title: String){
        toolbar?.title = title
    }

    override fun setActionButton(iconName: String, onClickListener: View.OnClickListener) {
        // This returns early when the fragment is detached.
        val context = context ?: return

        // The menu is cleared on every call, so an icon name without "filter" leaves the toolbar
        // with no action.
        toolbar?.menu?.clear()

        // The match ignores case, so for example "ic_Filter_list" also gets the filter button.
        val filterInCodeBehind = iconName.contains("filter", true)

        if(filterInCodeBehind) {
            val filterButton = createFilterButton(context)
            filterButton.setText(R.string.title_filter)
            filterButton.setOnClickListener(onClickListener)
            filterButton.background = getDrawableCompat(context ,R.drawable.selector_toolbar_filters_empty)
            toolbar?.menu?.add(getString(R.string.title_filter))?.apply {
                actionView = filterButton
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        // Right padding is added only when the filter button is shown. Otherwise all toolbar
        // padding is set to zero.
        toolbar?.setPadding(0, 0,
                if (filterInCodeBehind) context.resources.getDimensionPixelOffset(R.dimen.spacing_small) else 0,
                0)
    }

    private fun createFilterButton(context: Context): Button {
        // The four-argument constructor applies the style as defStyleRes. textSize set as a float
        // is in sp.
        return Button(context, null, 0, R.style.font_small_semibold).apply {
            isAllCaps = false
            gravity = Gravity.CENTER
            val rightPad = context.resources.getDimensionPixelOffset(R.dimen.spacing_large)
            val topPad = context.resources.getDimensionPixelOffset(R.dimen.spacing_small)
            setPadding(rightPad, topPad, rightPad, topPad)
            textSize = 13f
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the activity is created, so the view model can restore the bars on the
        // UI thread.
        viewModel.restoreBarsOnUiThread()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 102 with RESULT_OK notifies the main screen. Any other result is
        // ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            mainViewModel?.onRequestCompleted()
        }
    }

    /**
     * This is often the first read of viewModel, so it creates the view model from the arguments
     * and the provider field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? MainView)?.let {
            viewModel.bindMainScreen(it)
        }
        // The page's toolbar actions reach the view model through the host's webViewModel.
        webViewModel = viewModel
    }

    /**
     * The views are bound before the analytics read of currentUrl. configureWebView acts on
     * whatever webView holds after inflateWebView, and if it is null, no settings, bridge or
     * clients are applied.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel.onBackPressed()
        val view = inflater.inflate(R.layout.fragment_webview, parent, false)
        // container is the root layout held by the base fragment.
        container = view.findViewById(R.id.rootView)
        bindViews(view)
        val bundle = Bundle()
        bundle.putString("url", currentUrl)
        bundle.putString("currentTab", mainViewModel?.tabIndex?.toString())
        context?.let { context ->
            FirebaseAnalytics.getInstance(context).logEvent("onCreateView", bundle)
        }

        viewModel.onBackPressed()
        viewModel.inflateWebView(inflater, parent, activity as? MainView)
        webView?.configureWebView()

        // attachRetryListener receives null when the view model is not a RetryListener.
        errorConnectionView.attachRetryListener(viewModel as? RetryListener, this)
        return view
    }

    private fun bindViews(view: View) {
        with(view) {
            webView = findViewById(R.id.webview)
            appBarLayout = findViewById(R.id.appBarLayout)
            toolbar = findViewById(R.id.toolbar)
            mProgressBar = findViewById(R.id.progress)
            errorConnectionView = findViewById(R.id.layout_connectionError)
        }
    }

    /**
     * These keys must stay identical to the ones read in the viewModel factory. Otherwise the
     * values fall back to their defaults.
     */
    private fun createArguments(url: String,
                                title: Int,
                                icon: Int,
                                screenSize: Int,
                                density: Float,
                                position: Int,
                                calledFromNativePart: Boolean,
                                calledFromPlanningTools: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putString("WebViewFragment\$Url", url)
        bundle.putInt("WebViewFragment\$Title", title)
        bundle.putInt("WebViewFragment\$Icon", icon)
        bundle.putInt("WebViewFragment\$Position", position)
        bundle.putInt("WebViewFragment\$ScreenSize", screenSize)
        bundle.putFloat("WebViewFragment\$Density", density)
        bundle.putBoolean("WebViewFragment\$CalledFromNativePart", calledFromNativePart)
        bundle.putBoolean("WebViewFragment\$CalledFromPlanningTools", calledFromPlanningTools)
        return bundle
    }

    override fun onDestroy() {
        super.onDestroy()
        // currentUrl is read before destroyWebView, so the logged URL is the page that was still
        // loaded.
        with(Bundle()) {
            putString("url", currentUrl)
            putString("currentTab", mainViewModel?.tabIndex?.toString())
            context?.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent("onDestroy", this)
            }
        }

        // This runs last, after the analytics event, so it is the final use of the view model's
        // web view in this fragment.
        viewModel.destroyWebView()
    }

}
