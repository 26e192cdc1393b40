/*
 * Supplies SendInvitationUseCaseImpl to Koin with the InvitationRepository bound in the calling
 * scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCaseImpl
import org.koin.core.scope.Scope

object SendInvitationFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SendInvitationUseCaseImpl> {
    /**
     * Each call returns a fresh use case, and the DefinitionParameters argument is never read.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        SendInvitationUseCaseImpl(p1.get<InvitationRepository>())
}
