/*
 * Internal Koin factory that builds GetInvitationInfoUseCaseImpl from the scope's
 * InvitationRepository.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCaseImpl
import org.koin.core.scope.Scope

internal object GetInvitationInfoFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, GetInvitationInfoUseCaseImpl> {
    /**
     * Returns a new use case per call and ignores p2. Resolution fails if InvitationRepository is
     * unbound in p1.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        GetInvitationInfoUseCaseImpl(p1.get<InvitationRepository>())
}
