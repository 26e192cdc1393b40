package net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation

import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableEntry
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.core_navigation.navigation_structure.interfaces.PageInfo
import net.wellavik.navigation_structure.interfaces.NavigationFragment
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController

/**
 * Extends DeepNavigationController with index-based queries over the fragment stack.
 */
public interface DeepNavigationPlanner : DeepNavigationController {
    public fun hasFragmentAt(index: Int): Boolean
    /**
     * The PageInfo nearest the top of the tab; null when the tab has none or the planner is busy.
     */
    public fun getPageInfo(index: Int): PageInfo?
    public fun getFragmentEntries(): List<NavigableEntry>
    /**
     * Callers omitting the index get position 1, not 0.
     */
    public fun returnToVendorsFragment(index: Int = 1): NavigationFragment
    public fun clearBackStack()
    /**
     * Returns a Boolean, so callers learn whether a back step was taken.
     */
    public fun navigateBack(first: Boolean, second: Boolean): Boolean
    public fun canPopTo(index: Int): Boolean
    /**
     * The top entry of the current tab: the screen shown, which a screen compares with itself.
     */
    public fun getCurrentFragment(): NavigationEntry?
}
