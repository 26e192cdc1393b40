/*
 * Names three image kinds: a cover and two kinds of avatar.
 */
package net.wellavik.launcher.presentation.utils

enum class ImageCategory {
    COVER,
    USER_AVATAR,
    PARTNER_AVATAR
}
