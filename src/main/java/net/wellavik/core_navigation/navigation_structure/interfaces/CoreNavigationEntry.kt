package net.wellavik.core_navigation.navigation_structure.interfaces

/** The core navigation entry, under the name feature fragments import it by. */
typealias CoreNavigationEntry = NavigationEntry
