package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Both dependencies are resolved by type from the scope; the parameters are never read.
 */
internal val ToolsStatsViewModelFactory: (Scope, a) -> ToolsStatsViewModel = { scope, _ ->
    ToolsStatsViewModel(
        toolsStatsUseCase = scope.get(),
        trackingWebUseCase = scope.get()
    )
}
