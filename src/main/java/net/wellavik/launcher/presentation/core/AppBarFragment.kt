/*
 * Base fragment that manages a Material app bar and toolbar for screens that may host a web view.
 * Callers hand over the root, app bar and toolbar through bindViews. Once the activity is created,
 * the app bar gets its behaviour and scroll flags. Each visibility change expands the bar and
 * zeroes the web view offsets. Errors reuse one lazily built ConnectionErrorView and retitle the
 * toolbar.
 */
package net.wellavik.launcher.presentation.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.base.hierarchy.Hierarchical
import net.wellavik.launcher.presentation.screens.webview.WebViewSettings
import net.wellavik.launcher.presentation.utils.FixAppBarLayoutBehavior
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import uy.com.casamiento.launcher.R

open class AppBarFragment : BaseFragment(), Hierarchical {
    protected var appBar: AppBarLayout? = null
    var toolbar: Toolbar? = null
    protected var scrollOffset: Float = 0f
    protected var webViewController: WebViewSettings? = null

    protected var viewCache: HashMap<*, *>? = null

    open fun hideLoading() {
        // Acts only while the error view is showing: it restores the vendors page title and hides
        // the error view, and does nothing if the view was never created.
        connectionErrorView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                toolbar?.setTitle(R.string.page_title_vendors)
                connectionErrorView?.hide()
            }
        }
    }

    fun updateAppBarScrollFlags() {
        (toolbar?.layoutParams as? AppBarLayout.LayoutParams)?.let { params ->
            // 5 = SCROLL_FLAG_SCROLL | SCROLL_FLAG_ENTER_ALWAYS
            val flags = if (FeatureFlags.isToolbarFixed()) {
                // Zero clears every scroll flag, so the toolbar stays fixed instead of scrolling
                // away.
                0
            } else {
                5
            }
            params.setScrollFlags(flags)
        }
    }

    fun bindViews(root: ViewGroup?, appBar: AppBarLayout?, toolbar: Toolbar?) {
        // container is BaseFragment's field that the loading view gets added to.
        this.container = root
        this.appBar = appBar
        this.toolbar = toolbar
    }

    fun attachAppBarBehavior() {
        (appBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.setBehavior(
            FixAppBarLayoutBehavior()
        )
    }

    fun resetWebViewOffsets() {
        webViewController?.apply {
            setScrollOffset(0f)
            bottomOffset = 0f
            topOffset = 0f
        }
    }

    fun collapseAppBar() {
        // Expands the app bar (true) without animation (false).
        appBar?.setExpanded(true, false)
    }

    fun collapseAndReset() {
        collapseAppBar()
        resetWebViewOffsets()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Runs whether the fragment becomes visible or hidden, so each change leaves an expanded
        // bar and zero offsets.
        collapseAndReset()
    }

    open fun showErrorState(
        container: ViewGroup?,
        errorStateAction: RetryListener,
        isConnectivityError: Boolean,
        trackingInfo: String
    ) {
        // Nothing is shown or retitled when the fragment has no context.
        context?.let { ctx ->
            if (connectionErrorView == null) {
                connectionErrorView = ConnectionErrorView(ctx).apply {
                    attachRetryListener(errorStateAction, this@AppBarFragment)
                }
                container?.addView(connectionErrorView)
            }
            try {
                // The same scrollOffset fills both margin arguments.
                connectionErrorView?.showWithMargins(
                    isConnectivityError,
                    scrollOffset,
                    scrollOffset,
                    trackingInfo
                )
            } catch (e: IllegalAccessException) {
                // Fall back to the plain message when the margins can't be applied
                connectionErrorView?.showMessage(isConnectivityError, trackingInfo)
            }
            toolbar?.setTitle(
                if (isConnectivityError) {
                    R.string.title_action_bar_connectivity
                } else {
                    R.string.api_error_connection_title
                }
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both steps silently do nothing if bindViews has not supplied the app bar or toolbar yet.
        attachAppBarBehavior()
        updateAppBarScrollFlags()
    }

    /**
     * The offset is passed on as the top offset in pixels; the current tab stays as it is.
     */
    fun setToolbarOffset(offset: Int) {
        webViewController?.topOffset = offset.toFloat()
    }

    /**
     * Overrides the base version, so this clears viewCache rather than BaseFragment's cachedViews.
     */
    override fun clearCachedViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
