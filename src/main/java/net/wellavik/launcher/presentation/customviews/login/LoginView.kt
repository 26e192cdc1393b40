/*
 * Declares what an implementer must provide: a non-null AppCompatActivity, loading and app bar
 * toggles, toolbar title and navigation icon control, back navigation, and web view loading,
 * pausing, resuming and teardown.
 */
package net.wellavik.launcher.presentation.customviews.login

import androidx.appcompat.app.AppCompatActivity

/**
 * Operations the login controller drives on its host screen; activity may be null when the host
 * has none.
 */
internal interface LoginView {
    val activity: AppCompatActivity
    fun setLoadingVisible(visible: Boolean)
    fun hideAppBar()
    fun showAppBar()
    fun setToolbarTitle(title: String?)
    fun hideNavigationIcon()
    fun showBackNavigation()
    fun goBack()
    fun destroyWebView()
    fun loadUrl(url: String)
    fun loadContent(content: String)
    fun canGoBack(): Boolean
    fun cancel()
    fun pauseWebView()
    fun resumeWebView()
}
