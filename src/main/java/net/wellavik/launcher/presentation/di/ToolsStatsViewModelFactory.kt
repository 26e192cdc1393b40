/*
 * Builds the tools stats card view model from a use case and a tracking use case, each resolved
 * from the Koin scope by its expected type.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ToolsStatsViewModelFactory: (Scope, DefinitionParameters) -> ToolsStatsCardViewModelImpl = { scope, _ ->
    ToolsStatsCardViewModelImpl(
        useCase = scope.get(),
        trackingUseCase = scope.get()
    )
}
