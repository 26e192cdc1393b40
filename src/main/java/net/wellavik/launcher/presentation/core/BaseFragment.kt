/*
 * Base fragment for tab screens that adds a lazily created loading view to container and passes
 * navigation callbacks to the parent defaults. The loading view is created on the first call to
 * loadData or showLoadingWithMargins, once an activity exists, and is reused afterwards; showEmpty
 * hides it. Two helpers post acknowledgement and retry events on the default EventBus.
 */
package net.wellavik.launcher.presentation.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.wellavik.launcher.commons.data.eventbusmodel.EventAck
import net.wellavik.launcher.commons.data.eventbusmodel.EventRetry
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModel
import net.wellavik.libraries.android.extensions.hideView
import net.wellavik.libraries.android.extensions.showView
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.loading.CorporateLoadingView
import org.greenrobot.eventbus.EventBus

open class BaseFragment : Fragment(), DeepNavigationController.TabLifecycleListener, NavigableHost {
    var container: ViewGroup? = null
    protected var loadingView: View? = null
    var connectionErrorView: ConnectionErrorView? = null

    override var webViewModel: WebViewViewModel? = null

    protected var cachedViews: HashMap<*, *>? = null

    override fun onEnter() {
        super.onEnter()
    }

    override val hostActivity: Activity?
        get() = activity

    override fun onExit() {
        super.onExit()
    }

    open fun postEventOne() {
        EventBus.getDefault().post(EventAck())
    }

    open fun postEventTwo() {
        EventBus.getDefault().post(EventRetry())
    }

    /**
     * Falls through to NavigableHost's default, which returns false; goBack does the same.
     */
    override fun canGoBack(): Boolean = super.canGoBack()

    override fun goBack(): Boolean = super.goBack()

    override fun setRefreshEnabled(enabled: Boolean) {
        super.setRefreshEnabled(enabled)
    }

    open fun showEmpty() {
        // Only hides the loading view, if one exists.
        loadingView?.let { hideView(it) }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
    }

    fun showLoadingWithMargins(topMargin: Int, bottomMargin: Int) {
        // Creation needs an activity, and attaching needs container; if container is null, the
        // view is created but never added.
        if (loadingView == null) {
            activity?.let { hostActivity ->
                loadingView = CorporateLoadingView(hostActivity)
                container?.addView(loadingView)
            }
            // Margins are only applied when the loading view is first created
            (loadingView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = topMargin
                params.bottomMargin = bottomMargin
                // Reassigning the params makes the view apply the changed margins on its next
                // layout.
                loadingView?.layoutParams = params
            }
        }
        loadingView?.let { showView(it) }
    }

    open fun loadData() {
        // Same lazy creation as showLoadingWithMargins, but it keeps whatever layout params
        // container assigns.
        if (loadingView == null) {
            activity?.let { hostActivity ->
                loadingView = CorporateLoadingView(hostActivity)
                container?.addView(loadingView)
            }
        }
        loadingView?.let { showView(it) }
    }

    /**
     * Refreshing does nothing by default; subclasses override it.
     */
    override fun onRefresh() {}

    override fun onPopped() {
        super.onPopped()
    }

    override fun onPause2() {
        super.onPause2()
    }

    /**
     * AppBarFragment and BaseToolbarFragment override this and clear their own viewCache instead.
     */
    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
