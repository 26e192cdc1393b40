/*
 * Supplies the DeepNavigationPlanner from the Koin container of the given component; being a
 * Function0, it can be passed to lazy so the lookup waits until first use.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Each call resolves again; this class keeps no instance.
 */
class NavigationDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<DeepNavigationPlanner> {

    // Looks the navigator up in Koin.
    override fun invoke(): DeepNavigationPlanner =
        callbacks.getKoin().get(
            DeepNavigationPlanner::class,
            qualifier,
            parameters
        )
}
