/*
 * Provides VendorTeamUseCaseImpl with its service resolved from the Koin scope, and creation fails
 * if no service definition is found.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val VendorTeamUseCaseFactory: (Scope, DefinitionParameters) -> VendorTeamUseCaseImpl = { s, _ ->
    VendorTeamUseCaseImpl(service = s.get())
}
