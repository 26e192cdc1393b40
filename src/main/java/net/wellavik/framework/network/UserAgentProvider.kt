package net.wellavik.framework.network

/**
 * User agent sent with each API request; an empty one sends no user-agent headers.
 */
fun interface UserAgentProvider {
    /**
     * FrameworkModule returns "" when http.agent is unset, which sends no user-agent headers.
     */
    fun getUserAgent(): String
}
