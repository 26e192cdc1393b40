package net.wellavik.framework.network

/**
 * A view that knows the connection type it runs on.
 */
interface ConnectionInfoProvider : ConnectionTypeProvider
