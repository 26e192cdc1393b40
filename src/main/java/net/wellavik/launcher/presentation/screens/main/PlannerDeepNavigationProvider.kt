/*
 * Resolves a DeepNavigationPlanner from Koin's root scope on each invocation, through the
 * container reached via the given ComponentCallbacks.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlannerDeepNavigationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeepNavigationPlanner {

    override fun invoke(): DeepNavigationPlanner {
        // Nothing is cached here, so each call is a new lookup; the binding's declaration decides
        // whether the instance repeats.
        return callbacks.getKoin().rootScope.get(DeepNavigationPlanner::class, qualifier, parameters)
    }
}
