/*
 * Koin factory that builds AddGuestEmailUseCaseImpl over the WebsiteRepository found in the scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailUseCaseImpl
import org.koin.core.scope.Scope

object AddGuestEmailFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AddGuestEmailUseCaseImpl> {
    /**
     * Each call constructs a new instance and ignores p2. If no WebsiteRepository is bound in p1,
     * resolution fails.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        AddGuestEmailUseCaseImpl(p1.get<WebsiteRepository>())
}
