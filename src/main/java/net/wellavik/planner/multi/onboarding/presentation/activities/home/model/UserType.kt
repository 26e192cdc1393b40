/*
 * Pairs a user-type string id with its text description; equality compares both fields.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

data class UserType(
    val id:String,
    val description:String
)
