package net.wellavik.launcher.presentation.screens.webview.viewmodel

import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.webview.WebViewScreen
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager

/**
 * Configuration handed to the web view screen; urlHome is the address it starts from, and offline
 * states the connectivity assumed at setup.
 */
class WebViewParams(
        val view: WebViewScreen,
        val urlHome: String,
        val toolbarHeight: Int,
        val bottomInset: Int,
        val contentHeight: Int,
        val minHeight: Int,
        val zoomFactor: Float,
        val zoomEnabled: Boolean,
        val offline: Boolean,
        val resourceProvider: ProvidersFragmentHost?,
        val javascriptInterfaceManager: ToolbarManager,
)
