/*
 * Contract that returns the onboarding roles, each as a UserType.
 */
package net.wellavik.planner.multi.onboarding.usecases.getrolelist

import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.UserType

fun interface GetRoleListUseCase {
    operator fun invoke(): List<UserType>
}
