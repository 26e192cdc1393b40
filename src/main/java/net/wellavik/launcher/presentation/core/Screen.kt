package net.wellavik.launcher.presentation.core

/** A screen of a tab, under the name the main screen and the vendor lists give it. */
typealias Screen = NavigableHost

/** A screen showing a site page, under the name the main screen and the web view give it. */
typealias WebViewHost = WebPageHost
