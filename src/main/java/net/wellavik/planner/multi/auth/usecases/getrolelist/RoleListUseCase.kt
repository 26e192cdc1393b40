/*
 * Declares a callable that returns the role options offered at registration.
 */
package net.wellavik.planner.multi.auth.usecases.getrolelist

import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterOption

interface RoleListUseCase {
    operator fun invoke(): List<RegisterOption>
}
