package net.wellavik.navigation_structure.interfaces

/** The entry a tab returns to, under the name the planner gives it. */
typealias NavigationFragment = NavigationEntry
