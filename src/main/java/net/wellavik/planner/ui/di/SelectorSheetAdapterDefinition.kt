/*
 * Koin definition that ignores scope and parameters and returns a new SelectorAdapter each time it
 * runs.
 */
package net.wellavik.planner.ui.di

import net.wellavik.planner.ui.fragments.selectorsheet.adapter.SelectorAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SelectorSheetAdapterDefinition {
    val instance: (Scope, DefinitionParameters) -> SelectorAdapter = { _, _ ->
        SelectorAdapter()
    }
}
