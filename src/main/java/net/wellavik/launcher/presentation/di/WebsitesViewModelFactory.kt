/*
 * Builds the websites card view model, resolving its use case and its tracking use case from the
 * Koin scope, and ignores definition parameters.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val WebsitesViewModelFactory: (Scope, DefinitionParameters) -> WebsitesCardViewModelImpl = { s, _ ->
    WebsitesCardViewModelImpl(useCase = s.get(), trackingUseCase = s.get())
}
