/*
 * Contract for a host of a nested-scroll web view. It gives access to the view model, toolbar, web
 * view and activity, and lets the page hide progress, set the title and add an action button.
 */
package net.wellavik.launcher.presentation.core

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModel
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

interface WebPageHost {
    val webViewModel: WebViewViewModel?
    val toolbar: Toolbar?
    val webView: NestedScrollWebView?
    val fragmentActivity: FragmentActivity?
    fun hideProgress()
    fun setTitle(title: String?)
    fun setActionButton(text: String, onClickListener: View.OnClickListener)
}
