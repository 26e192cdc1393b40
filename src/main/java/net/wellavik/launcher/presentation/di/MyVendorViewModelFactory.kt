/*
 * Creates the my-vendor card view model, pulling its use case and its web tracking use case from
 * the Koin scope by type.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val MyVendorViewModelFactory: (Scope, DefinitionParameters) -> MyVendorViewModel = { scope, _ ->
    MyVendorViewModel(useCase = scope.get(), trackInWebUC = scope.get())
}
