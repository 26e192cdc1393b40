package net.wellavik.navigation_structure.interfaces

/** The current navigation entry, under the name permission handling gives it. */
typealias Controller = NavigationEntry
