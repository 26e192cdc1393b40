/*
 * Builds GetProfileUseCase with a service resolved from the scope and a ProfileMapper created
 * here, so the scope needs no mapper definition.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.profile.ProfileMapper
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ProfileUseCaseFactory: (Scope, DefinitionParameters) -> GetProfileUseCase = { s, _ ->
    GetProfileUseCase(service = s.get(), mapper = ProfileMapper())
}
