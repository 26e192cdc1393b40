/*
 * Declares the planner UI's Koin definitions: a new searcher adapter per request, also bound to
 * BaseSearcherAdapter; the searcher view model, resolvable through SearcherViewModelContract; and
 * a new selector adapter per request. instance wraps configure so it can serve as a module DSL
 * block.
 */
package net.wellavik.planner.ui.di

import net.wellavik.planner.ui.fragments.searcher.adapter.BaseSearcherAdapter
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModelContract
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind

object PlannerModuleConfig {
    val instance: Module.() -> Unit = { configure(this) }

    fun configure(module: Module) {
        module.apply {
            factory(definition = SearcherAdapterDefinition.instance) bind BaseSearcherAdapter::class

            viewModel(definition = SearcherViewModelDefinition.instance) bind SearcherViewModelContract::class

            factory(definition = SelectorSheetAdapterDefinition.instance)
        }
    }
}
