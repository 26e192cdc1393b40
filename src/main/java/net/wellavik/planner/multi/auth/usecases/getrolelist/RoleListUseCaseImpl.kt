/*
 * Builds registration options by pairing roles with localized labels, picking a reduced or full
 * role set from a feature flag.
 */
package net.wellavik.planner.multi.auth.usecases.getrolelist

import android.content.Context
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.planner.multi.auth.AuthStrings
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterOption
import net.wellavik.planner.multi.auth.activities.auth.register.model.Role

internal class RoleListUseCaseImpl(val context: Context) : RoleListUseCase {

    override fun invoke(): List<RegisterOption> {
        // Some configurations only offer the bride and guest roles
        val list = if (FeatureFlags.hasReducedRoleList()) {
            // The reduced set yields exactly two options, bride first then guests, using the
            // reduced label variants.
            mapOf(Role.BRIDE to AuthStrings.roleBrideReduced, Role.GUESTS to AuthStrings.roleGuestsReduced)
        } else {
            mapOf(
                Role.BRIDE to AuthStrings.roleBride,
                Role.GROOM to AuthStrings.roleGroom,
                Role.RELATIVES to AuthStrings.roleRelatives,
                Role.GUESTS to AuthStrings.roleGuests,
                Role.PROFESSIONALS to AuthStrings.roleProfessionals,
                Role.PRESS to AuthStrings.rolePress
            )
        }
        // mapOf keeps insertion order, so options come out in the listed order; each label id is
        // turned into text through Context.getString on every call.
        return list.map { (role, resId) -> RegisterOption(role.code, context.getString(resId)) }
    }
}
