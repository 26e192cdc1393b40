package net.wellavik.framework.network

/** The connection-type view of a screen's view model, under the name the web view screen uses. */
typealias NetworkUtils = ConnectionTypeProvider
