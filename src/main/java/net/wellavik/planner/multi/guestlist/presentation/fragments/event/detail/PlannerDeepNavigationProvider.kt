/*
 * Looks up the DeepNavigationPlanner in the Koin container reached through the component
 * callbacks, forwarding the optional qualifier and parameter lambda; nothing is cached here, so
 * every invoke asks Koin again.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class PlannerDeepNavigationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> DeepNavigationPlanner {
    override fun invoke(): DeepNavigationPlanner = callbacks.getKoin().get(qualifier, parameters)
}
