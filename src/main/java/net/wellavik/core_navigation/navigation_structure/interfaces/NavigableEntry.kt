/*
 * Extends Navigable with a read-only isActive flag that every implementing entry must provide.
 */
package net.wellavik.core_navigation.navigation_structure.interfaces

import net.wellavik.navigation_structure.interfaces.Navigable

public interface NavigableEntry : Navigable {
    public val isActive: Boolean
}
