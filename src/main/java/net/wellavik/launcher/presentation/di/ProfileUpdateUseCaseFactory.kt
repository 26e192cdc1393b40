/*
 * Supplies an UploadCoverImageUseCase whose service comes from the Koin scope, while a new
 * ProfileCoverImageMapper is built on each call instead of being resolved.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.profile.ProfileCoverImageMapper
import net.wellavik.domain.homescreen.profile.usecases.UploadCoverImageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ProfileUpdateUseCaseFactory: (Scope, DefinitionParameters) -> UploadCoverImageUseCase = { s, _ ->
    UploadCoverImageUseCase(service = s.get(), mapper = ProfileCoverImageMapper())
}
