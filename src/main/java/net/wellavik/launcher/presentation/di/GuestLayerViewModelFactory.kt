package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * The get and save guest layer dependencies are resolved from the scope; the parameters are never
 * read.
 */
internal val GuestLayerViewModelFactory: (Scope, a) -> GuestLayerViewModel = { scope, _ ->
    GuestLayerViewModel(
        getGuestLayerInfo = scope.get(),
        saveGuestLayerInfo = scope.get()
    )
}
