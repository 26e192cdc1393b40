/*
 * Constructs the guest layer view model with its info read and save use cases, both resolved from
 * the Koin scope when the lambda runs.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val GuestLayerViewModelFactory: (Scope, DefinitionParameters) -> GuestLayerViewModel = { scope, _ ->
    GuestLayerViewModel(
        getInfoUC = scope.get(),
        saveInfoUC = scope.get()
    )
}
