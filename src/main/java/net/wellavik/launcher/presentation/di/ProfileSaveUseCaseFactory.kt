package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.profile.ProfileAvatarImageMapper
import net.wellavik.domain.homescreen.profile.usecases.UploadAvatarImageUseCase
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * The service comes from the scope, while each call builds a new ProfileAvatarImageMapper rather
 * than sharing one.
 */
internal val ProfileSaveUseCaseFactory: (Scope, a) -> UploadAvatarImageUseCase = { s, _ ->
    UploadAvatarImageUseCase(service = s.get(), avatarImageMapper = ProfileAvatarImageMapper())
}
