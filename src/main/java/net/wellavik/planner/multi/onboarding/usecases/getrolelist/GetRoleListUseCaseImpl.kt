/*
 * Builds the onboarding role options, each pairing a PlannerRole code with a label read from
 * string resources through the given context. FeatureFlags.isCoupleMode() picks between two sets:
 * two entries in couple mode and six otherwise. A new list is built on every call and returned in
 * insertion order, which is the order the entries are added below.
 */
package net.wellavik.planner.multi.onboarding.usecases.getrolelist

import android.content.Context
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.PlannerRole
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.UserType

internal class GetRoleListUseCaseImpl(private val context: Context) : GetRoleListUseCase {

    override fun invoke(): List<UserType> {
        val roleList = mutableListOf<UserType>()
        // In couple mode the couple option carries the BRIDE code, so BRIDE stands for both brides
        // and couples; GROOM, RELATIVES, PROFESSIONALS and PRESS are not offered.
        if (FeatureFlags.isCoupleMode()) {
            roleList.add(
                UserType(
                    PlannerRole.BRIDE.code,
                    context.getString(R.string.onboarding_user_type_couple)
                )
            )
            // Couple mode uses the singular guest label, and the other branch uses the plural
            // guests label, both with the GUESTS code.
            roleList.add(
                UserType(
                    PlannerRole.GUESTS.code,
                    context.getString(R.string.onboarding_user_type_guest)
                )
            )
        } else {
            roleList.add(
                UserType(
                    PlannerRole.BRIDE.code,
                    context.getString(R.string.onboarding_user_type_bride)
                )
            )
            roleList.add(
                UserType(
                    PlannerRole.GROOM.code,
                    context.getString(R.string.onboarding_user_type_groom)
                )
            )
            roleList.add(
                UserType(
                    PlannerRole.RELATIVES.code,
                    context.getString(R.string.onboarding_user_type_relatives)
                )
            )
            roleList.add(
                UserType(
                    PlannerRole.GUESTS.code,
                    context.getString(R.string.onboarding_user_type_guests)
                )
            )
            roleList.add(
                UserType(
                    PlannerRole.PROFESSIONALS.code,
                    context.getString(R.string.onboarding_user_type_professionals)
                )
            )
            roleList.add(
                UserType(
                    PlannerRole.PRESS.code,
                    context.getString(R.string.onboarding_user_type_press)
                )
            )
        }
        return roleList
    }
}
