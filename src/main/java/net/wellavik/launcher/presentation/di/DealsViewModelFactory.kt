/*
 * Creates the deals card view model from three scope lookups, where each scope.get() infers its
 * type from the constructor parameter it fills.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Any definition parameters passed at injection time are ignored.
 */
internal val DealsViewModelFactory: (Scope, DefinitionParameters) -> DealsCardViewModelImpl = { scope, _ ->
    DealsCardViewModelImpl(
        useCase = scope.get(),
        logDealImpression = scope.get(),
        trackInWebUC = scope.get()
    )
}
