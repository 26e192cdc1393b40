package net.wellavik.core_navigation.navigation_structure.interfaces

/**
 * Empty type returned by getCurrentFragment in DeepNavigationPlanner.
 */
public interface NavigationEntry
