/*
 * Koin definition that ignores scope and parameters and builds a fresh SearcherItemAdapter on each
 * call.
 */
package net.wellavik.planner.ui.di

import net.wellavik.planner.ui.fragments.searcher.adapter.SearcherItemAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearcherAdapterDefinition {
    val instance: (Scope, DefinitionParameters) -> SearcherItemAdapter = { _, _ ->
        SearcherItemAdapter()
    }
}
