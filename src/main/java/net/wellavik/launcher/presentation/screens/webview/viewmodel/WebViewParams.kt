package net.wellavik.launcher.presentation.screens.webview.viewmodel

import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.webview.WebViewScreen
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager

/**
 * Configuration handed to the web view screen's view model, in the order WebViewFragment lists
 * its arguments (title, icon, position, screen size, density ...); urlHome is the address it
 * starts from.
 */
class WebViewParams(
        val view: WebViewScreen,
        val urlHome: String,
        val windowHeight: Int,
        val topMargin: Int,
        val tabPosition: Int,
        val barHeight: Int,
        val toolbarHeight: Float,
        val isCalledFromNative: Boolean,
        val isCalledFromPlanningTools: Boolean,
        val tabHandler: ProvidersFragmentHost?,
        val javascriptInterfaceManager: ToolbarManager,
)
