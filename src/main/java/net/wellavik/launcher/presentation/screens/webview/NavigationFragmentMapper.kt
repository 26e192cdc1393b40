/*
 * Casts every entry of a list to WebPageHost in order; any entry of another type throws
 * ClassCastException.
 */
package net.wellavik.launcher.presentation.screens.webview

import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableEntry
import net.wellavik.launcher.presentation.core.WebPageHost

class NavigationFragmentMapper {
    fun mapToWebFragments(input: List<NavigableEntry>): List<WebPageHost> = input.map { it as WebPageHost }
}
