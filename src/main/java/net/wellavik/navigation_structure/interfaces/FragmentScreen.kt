package net.wellavik.navigation_structure.interfaces

/**
 * A navigation entry shown as a native fragment screen rather than a web page.
 */
interface FragmentScreen : NavigationEntry
