/*
 * Builds EditTableInteractor over the scope's GuestEventRepository for Koin; internal keeps the
 * factory visible only inside this module.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.edittable.EditTableInteractor
import org.koin.core.scope.Scope

internal object EditTableFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, EditTableInteractor> {
    /**
     * Each call returns a fresh interactor, and p2 is not read.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        EditTableInteractor(p1.get<GuestEventRepository>())
}
