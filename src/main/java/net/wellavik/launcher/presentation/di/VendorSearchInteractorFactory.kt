/*
 * Supplies AddVendorUseCase by combining a service resolved from the scope with a new
 * VendorSearchAddMapper on each call, and ignores any definition parameters passed in.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.vendorsearch.usecases.AddVendorUseCase
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchAddMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val VendorSearchInteractorFactory: (Scope, DefinitionParameters) -> AddVendorUseCase = { s, _ ->
    AddVendorUseCase(service = s.get(), mapper = VendorSearchAddMapper())
}
