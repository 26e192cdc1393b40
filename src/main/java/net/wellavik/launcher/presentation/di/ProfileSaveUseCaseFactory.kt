/*
 * Supplies an UploadAvatarImageUseCase whose service comes from the Koin scope, while a new
 * ProfileAvatarImageMapper is built on each call instead of being resolved.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.profile.ProfileAvatarImageMapper
import net.wellavik.domain.homescreen.profile.usecases.UploadAvatarImageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ProfileSaveUseCaseFactory: (Scope, DefinitionParameters) -> UploadAvatarImageUseCase = { s, _ ->
    UploadAvatarImageUseCase(service = s.get(), mapper = ProfileAvatarImageMapper())
}
