/*
 * Creates AddTableUseCaseImpl for Koin from the GuestEventRepository resolved in the calling
 * scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCaseImpl
import org.koin.core.scope.Scope

object AddTableToEventFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AddTableUseCaseImpl> {
    /**
     * p2 is unused, and every invocation returns a new AddTableUseCaseImpl.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        AddTableUseCaseImpl(p1.get<GuestEventRepository>())
}
