/*
 * Maps an integer id to text for UrlProvider.getStringResource.
 */
package net.wellavik.launcher.environment.interfaces

interface StringResolver {
    fun getString(id: Int): String
}
