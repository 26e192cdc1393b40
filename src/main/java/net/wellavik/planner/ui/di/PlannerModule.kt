package net.wellavik.planner.ui.di

import org.koin.core.module.Module
import org.koin.dsl.module

object PlannerModule {
    /**
     * Koin module that wraps the declarations from PlannerModuleConfig.
     */
    val module: Module = module(moduleDeclaration = PlannerModuleConfig.instance)
}
