package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Resolves the vendor team and tracking use cases from the scope; parameters are ignored.
 */
internal val MyVendorViewModelFactory: (Scope, a) -> MyVendorViewModel = { scope, _ ->
    MyVendorViewModel(vendorTeamUseCase = scope.get(), trackingWebUseCase = scope.get())
}
