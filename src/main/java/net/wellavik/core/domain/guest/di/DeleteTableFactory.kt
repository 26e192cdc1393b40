/*
 * Koin definition that produces DeleteTableUseCaseImpl, taking its GuestEventRepository dependency
 * from the scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCaseImpl
import org.koin.core.scope.Scope

object DeleteTableFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, DeleteTableUseCaseImpl> {
    /**
     * Ignores definition parameters and builds a new use case on each call.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        DeleteTableUseCaseImpl(p1.get<GuestEventRepository>())
}
