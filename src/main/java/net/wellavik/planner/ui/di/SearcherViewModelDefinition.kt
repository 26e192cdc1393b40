/*
 * Builds a SearcherViewModel from the first Koin parameter, so resolving it needs the items passed
 * in.
 */
package net.wellavik.planner.ui.di

import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearcherViewModelDefinition {
    internal val instance: (Scope, DefinitionParameters) -> SearcherViewModel = { _, parameters ->
        SearcherViewModel(items = parameters.component1())
    }
}
