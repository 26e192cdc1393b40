/*
 * Display data for a user's avatar; every field is non-null.
 */
package net.wellavik.launcher.presentation.homescreen.model.avatar

data class Avatar(
    val name: String,
    val initial: String,
    val userId: Int,
    val colorHex: String,
    val urlPhoto: String
)
