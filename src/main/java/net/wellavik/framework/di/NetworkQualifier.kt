package net.wellavik.framework.di

/**
 * Names of the two REST clients in Koin: the user's session client and the anonymous one.
 */
enum class NetworkQualifier {
    REST_CLIENT,
    REST_CLIENT_ANONYMOUS;

    /**
     * The enum name itself is the Koin qualifier, so renaming a constant breaks every lookup by
     * that name.
     */
    fun getQualifier(): String = name
}
