/*
 * Base fragment for screens whose toolbar is passed in on each call. It shows a full-size
 * connection error view and retitles that toolbar. The error view is created once, given the retry
 * listener and added to the given container; applyToolbarTitle restores the vendors title and
 * hides the view while it is visible.
 */
package net.wellavik.launcher.presentation.core

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import uy.com.casamiento.launcher.R

open class BaseToolbarFragment : BaseFragment() {
    var host: ToolbarHost? = null
    protected var viewCache: HashMap<*, *>? = null

    open fun applyToolbarTitle(toolbar: Toolbar?) {
        connectionErrorView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                toolbar?.setTitle(getString(R.string.page_title_vendors))
                connectionErrorView?.hide()
            }
        }
    }

    @Throws(IllegalAccessException::class)
    open fun showConnectionError(
        container: ViewGroup?,
        errorStateAction: RetryListener,
        isConnectivityError: Boolean,
        toolbar: Toolbar?,
        secondsToCheckConnection: Float,
        scrollOffset: Float,
        trackingInfo: String
    ) {
        context?.let { ctx ->
            if (connectionErrorView == null) {
                connectionErrorView = ConnectionErrorView(ctx).apply {
                    attachRetryListener(errorStateAction, this@BaseToolbarFragment)
                }
                // -1 by -1 is MATCH_PARENT in both directions, so the error view fills the
                // container.
                container?.addView(connectionErrorView, ViewGroup.LayoutParams(-1, -1))
            }
        }
        // Runs outside the context check, so an existing view is updated even without a context,
        // and any IllegalAccessException reaches the caller.
        connectionErrorView?.showWithMargins(
            isConnectivityError,
            secondsToCheckConnection,
            scrollOffset,
            trackingInfo
        )
        toolbar?.setTitle(
            getString(
                if (isConnectivityError) {
                    R.string.title_action_bar_connectivity
                } else {
                    R.string.api_error_connection_title
                }
            )
        )
    }

    override fun clearCachedViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
