package net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation

/** The deep navigation planner, under the names the main activity and home screen inject it by. */
typealias PlannerDeepNavigationController = DeepNavigationPlanner

/**
 * A second alias for the same planner type; both names resolve to DeepNavigationPlanner.
 */
typealias DeepNavigationPlannerProvider = DeepNavigationPlanner
