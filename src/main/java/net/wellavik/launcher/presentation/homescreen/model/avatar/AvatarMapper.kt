/*
 * Copies a domain AvatarEntity field for field into a presentation Avatar, building a new object
 * on every access.
 */
package net.wellavik.launcher.presentation.homescreen.model.avatar

import net.wellavik.domain.homescreen.avatar.model.AvatarEntity

val AvatarEntity.map: Avatar
    get() = Avatar(
        name = name,
        initial = initial,
        userId = userId,
        colorHex = colorHex,
        urlPhoto = urlPhoto
    )
