/*
 * Koin module that registers one shared DeepNavigationPlannerImpl, also resolvable as
 * DeepNavigationPlanner, plus an object that exposes the same module.
 */
package net.wellavik.core_navigation.navigation_structure.di

import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlannerImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val plannerDeepNavigationModule = module {
    // Built once with zeros, null, an empty ArrayList and false; bind makes requests for the
    // interface return this same singleton.
    single<DeepNavigationPlannerImpl> { DeepNavigationPlannerImpl(0, null, 0, ArrayList(), false) } bind DeepNavigationPlanner::class
}

/** The form MainApplication loads the module in. */
object PlannerDeepNavigationModule {
    val plannerDeepNavigationModule get() = net.wellavik.core_navigation.navigation_structure.di.plannerDeepNavigationModule
}
