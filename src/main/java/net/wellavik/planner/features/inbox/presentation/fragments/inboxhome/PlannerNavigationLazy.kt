/*
 * Looks up the DeepNavigationPlanner in Koin through the component each time it is invoked, with
 * the optional qualifier and parameters, so it can serve as a lazy initializer.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import org.koin.android.ext.android.get
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PlannerNavigationLazy (
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> DeepNavigationPlanner {
    /**
     * Every call makes a fresh lookup, and no result is cached here.
     */
    override fun invoke(): DeepNavigationPlanner =
        callbacks.get(qualifier, parameters)
}
