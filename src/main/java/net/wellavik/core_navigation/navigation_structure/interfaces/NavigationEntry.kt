package net.wellavik.core_navigation.navigation_structure.interfaces

/**
 * Empty type marking the feature screens that DeepNavigationPlanner routes as core entries.
 */
public interface NavigationEntry
