/*
 * Supplies Koin with an UpdateProfileUseCase whose service is looked up in the calling scope by
 * type.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val GetProfileUseCaseFactory: (Scope, DefinitionParameters) -> UpdateProfileUseCase = { s, _ ->
    UpdateProfileUseCase(service = s.get())
}
