/*
 * Wires ImportGuestUseCaseImpl into Koin through the GuestRepository interface, using whichever
 * implementation the scope binds to it.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCaseImpl
import org.koin.core.scope.Scope

internal object ImportGuestUseCaseFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, ImportGuestUseCaseImpl> {
    /**
     * Builds a new instance per call and ignores definition parameters.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        ImportGuestUseCaseImpl(p1.get<GuestRepository>())
}
