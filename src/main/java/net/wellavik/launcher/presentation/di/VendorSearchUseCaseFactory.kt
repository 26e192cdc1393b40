/*
 * Builds SearchVendorsUseCase from a service looked up in the Koin scope and a VendorSearchMapper
 * that is constructed inline on every call.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.vendorsearch.usecases.SearchVendorsUseCase
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val VendorSearchUseCaseFactory: (Scope, DefinitionParameters) -> SearchVendorsUseCase = { s, _ ->
    SearchVendorsUseCase(service = s.get(), mapper = VendorSearchMapper())
}
