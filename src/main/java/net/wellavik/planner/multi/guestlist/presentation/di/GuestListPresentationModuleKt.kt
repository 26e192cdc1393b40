/*
 * Exposes guestListModule, whose definitions all come from GuestListModuleDefinition.
 */
package net.wellavik.planner.multi.guestlist.presentation.di

import org.koin.core.module.Module
import org.koin.dsl.module

val guestListModule: Module = module {
    GuestListModuleDefinition.defineDependencies(this)
}
