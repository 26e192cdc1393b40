package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModelImpl
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; both use cases come from the scope by type, so each needs a definition
 * there or resolution fails.
 */
internal val KeepSearchingVendorsViewModelFactory: (Scope, a) -> KeepSearchingVendorsCardViewModelImpl =
    { scope, _ ->
        KeepSearchingVendorsCardViewModelImpl(
            getKeepSearchingVendorsUseCase = scope.get(),
            trackingWebUseCase = scope.get()
        )
    }
