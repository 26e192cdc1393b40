/*
 * Builds the Koin module once from PlannerModuleConfig and always returns that same instance.
 */
package net.wellavik.planner.ui.di

import org.koin.core.module.Module
import org.koin.dsl.module

object PlannerModule {
    private val module: Module = module(moduleDeclaration = PlannerModuleConfig.instance)

    fun getModule(): Module = module
}
