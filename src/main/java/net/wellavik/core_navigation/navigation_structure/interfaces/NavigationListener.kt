/*
 * Declares an empty interface with no members, so implementing it only marks a type.
 */
package net.wellavik.core_navigation.navigation_structure.interfaces

public interface NavigationListener
