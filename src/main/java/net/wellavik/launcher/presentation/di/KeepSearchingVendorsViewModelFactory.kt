/*
 * Builds the keep-searching-vendors card view model for Koin from a use case and a tracking use
 * case, both resolved from the scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters passed at injection are ignored.
 */
internal val KeepSearchingVendorsViewModelFactory: (Scope, DefinitionParameters) -> KeepSearchingVendorsCardViewModelImpl =
    { scope, _ ->
        KeepSearchingVendorsCardViewModelImpl(
            useCase = scope.get(),
            trackingUseCase = scope.get()
        )
    }
