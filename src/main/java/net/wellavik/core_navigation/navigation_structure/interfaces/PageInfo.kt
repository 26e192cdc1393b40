/*
 * Requires implementers to supply a page title, subtitle and key, each as a non-null String.
 */
package net.wellavik.core_navigation.navigation_structure.interfaces

public interface PageInfo {
    public fun getPageTitle(): String
    public fun getPageSubtitle(): String
    public fun getPageKey(): String
}
